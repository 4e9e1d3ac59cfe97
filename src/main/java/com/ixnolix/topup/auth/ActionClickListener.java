package com.ixnolix.topup.auth;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChangePasswordActivity আর ShowActivity-র click কাজ এখানে
 */
public final class ActionClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    /**
     * The mode selects which activity type is expected; a mismatched activity causes a
     * ClassCastException in onClick.
     */
    public final int mode; // 0 = finish, 1 = change password, other = open login from ShowActivity

    public ActionClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mode 0: back button
        // mode 1: change password submit
        // other: ShowActivity → LoginActivity
        switch (mode) {
            // Mode 0 requires the activity to be a ChangePasswordActivity.
            case 0: {
                // Back / close activity listener
                ((ChangePasswordActivity) this.activity).finish();
                break;
            }

            case 1: {
                final ChangePasswordActivity activityContext = ((ChangePasswordActivity) this.activity);
                final String passwd = activityContext.passwordInput.getText().toString().trim();
                String confirm = activityContext.confirmInput.getText().toString().trim();
                // Both inputs are trimmed before the checks, so surrounding spaces neither count
                // toward the six characters nor break the match.
                if (passwd.length() < 6) {
                    activityContext.passwordInput.setError("Minimum password is 6");
                    activityContext.passwordInput.requestFocus();
                    return;
                }
                if (!confirm.equals(passwd)) {
                    activityContext.confirmInput.setError("Password doesn't match");
                    activityContext.confirmInput.requestFocus();
                    return;
                }
                // Both checks have passed, so the loading dialog is shown; the callback is
                // responsible for dismissing it.
                activityContext.loading.show();
                Helper.hideKeyboard(activityContext);
                // Volley request configure
                JSONObject params = new JSONObject();

                // JSONObject এ put
                try {
                    params.put("service_code", 6484);
                    params.put("phone", activityContext.phoneNumber);
                    params.put("password", passwd);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // The same callback object type serves as both the success and the error listener
                // of the request.
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                        Request.Method.POST, activityContext.changePasswordUrl, params,
                        new ChangePasswordCallback(activityContext),
                        new ChangePasswordCallback(activityContext));

                // Queue-এ add দিয়ে দাও
                Volley.newRequestQueue(activityContext).add(jsonObjReq);
            }
            break;
            // Any mode other than 0 or 1 assumes a ShowActivity. It opens login and closes the
            // current screen.
            default: {
                ShowActivity showActivity = (ShowActivity) this.activity;
                showActivity.startActivity(new Intent(showActivity, LoginActivity.class));
                showActivity.finish();
            }
            break;
        }
    }
}
