package com.ixnolix.topup.auth;

import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Response;
import com.ixnolix.topup.extras.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback listener for handling PIN verification responses from the server.
 */
    class PinVerifyListener implements Response.Listener<JSONObject> {

        public final PInActivity activity;
        public final String pin;

        public PinVerifyListener(PInActivity acty, String p) {
            activity = acty;
            pin = p;
        }

        @Override
        public final void onResponse(JSONObject response) {
            JSONObject responseObject = (JSONObject) response;

            try {
                if (responseObject.getBoolean("status")) {
                    // Success: save PIN
                    SharedPreferenceManager preferences = activity.preferences;
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putString("user_pin", pin);
                    editor.apply();

                    new Handler()
                            .postDelayed(
                                    new MainNavigationTask(this, 0), 1600L);
                } else {
                    // Failure: display error message
                    String errorMessage = responseObject.getString("error");
                    activity.showToast(errorMessage);
                }

                // Runs after every response
                new Handler()
                        .postDelayed(
                                new MainNavigationTask(this, 1), 1500L);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
