package com.ixnolix.topup.auth;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the forgot-password upload: on status true the OTP screen opens for the phone,
 * otherwise the server's errors are shown.
 */
public final class ForgotResponseListener implements Response.Listener<NetworkResponse> {
    public final ForgotActivity activity;
    public final String phone;
    // Always 4 and never read.
    public final int kind;

    public ForgotResponseListener(ForgotActivity activity, String phone, int kind) {
        this.activity = activity;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        ForgotActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        activity.submitButton.setEnabled(true);
        try {
            JSONObject reply = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
            if (reply.getBoolean("status")) {
                Toast.makeText(activity, reply.getString("message"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, VerifyActivity.class);
                intent.putExtra("number", phone);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, reply.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", "reply error: " + e.getMessage());
        }
    }
}
