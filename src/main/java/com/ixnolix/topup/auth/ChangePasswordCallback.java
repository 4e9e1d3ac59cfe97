package com.ixnolix.topup.auth;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the password-change response: onErrorResponse() for request failures, onResponse() for
 * server replies.
 */
public final class ChangePasswordCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordActivity activity = this.activity;
        // The dialog is dismissed first on every path, so a failure never leaves the screen
        // blocked.
        activity.loading.dismiss();
        Log.e("@@@", "Error2: " + error.toString());
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        ChangePasswordActivity activity = this.activity;
        try {
            activity.loading.dismiss();

            // A reply without "status", or one where the needed message or errors string is
            // missing, throws JSONException. The catch then only dismisses the dialog, with no
            // toast.
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                activity.passwordInput.setText("");
                activity.confirmInput.setText("");
                Intent intent = new Intent(activity, LoginActivity.class);
                // CLEAR_TASK with NEW_TASK clears the back stack, so pressing back from login does
                // not return to this flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                String errs = response.getString("errors");
                Toast.makeText(activity, errs, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            activity.loading.dismiss();
        }
    }
}
