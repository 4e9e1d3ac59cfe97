package com.ixnolix.topup.auth;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login response. On success it stores the token and moves to PInActivity.
 */
public final class LoginCallback implements CountryCodePicker.OnCountryChangeListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
        this.activity.countryPicker.getSelectedCountryName();
        this.activity.countryPicker.getSelectedCountryCode();
    }

    @Override
    public void onResponse(JSONObject response) {
        LoginActivity activity = this.activity;
        try {
            activity.loadingDialog.dismiss();
            // A missing "status" counts as failure, not as an exception.
            if (response.has("status") && response.getBoolean("status")) {
                String token = response.getJSONObject("data").getString("token");
                activity.phoneInput.setText("");
                activity.passwordInput.setText("");
                // The token is stored before PInActivity starts.
                activity.preferences.editor.putString("auth_token", token).apply();
                activity.startActivity(new Intent(activity, PInActivity.class));
                activity.finish();
            } else {
                // "message" must be an object; if it is a string, a JSONException is thrown and
                // the dialog is only dismissed.
                if (response.has("message")) {
                    JSONObject errors = response.getJSONObject("message");
                    if (errors.has("phone")) {
                        String phoneError = errors.getString("phone");
                        activity.phoneInput.requestFocus();
                        activity.phoneInput.setError(phoneError);
                        Toast.makeText(activity, phoneError, Toast.LENGTH_SHORT).show();
                        activity.loginButton.setEnabled(true);
                    }
                    // When both fields have errors, focus ends on the password field because it is
                    // handled second.
                    if (errors.has("password")) {
                        String passwordError = errors.getString("password");
                        activity.passwordInput.requestFocus();
                        activity.passwordInput.setError(passwordError);
                        Toast.makeText(activity, passwordError, Toast.LENGTH_SHORT).show();
                        activity.loginButton.setEnabled(true);
                    }
                }
            }
        } catch (JSONException e) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoginActivity activity = this.activity;
        // The dialog is dismissed, but the login button is not re-enabled here.
        activity.loadingDialog.dismiss();
        Log.e("@@@", "LoginJson Error: " + error.toString());
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
