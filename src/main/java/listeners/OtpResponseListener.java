package listeners;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnolix.topup.auth.ChangePasswordActivity;
import com.ixnolix.topup.auth.VerifyActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the OTP check (kind 5): on status true the new-password screen opens for the phone,
 * otherwise the server's errors are shown.
 */
public final class OtpResponseListener implements Response.Listener<JSONObject> {
    public final VerifyActivity activity;
    public final String phone;
    // Only kind 5 is used.
    public final int kind;

    public OtpResponseListener(VerifyActivity activity, String phone, int kind) {
        this.activity = activity;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        VerifyActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        try {
            if (response.getBoolean("status")) {
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                intent.putExtra("number", phone);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", "reply error: " + e.getMessage());
        }
    }
}
