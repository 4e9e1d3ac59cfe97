package com.ixnolix.topup.auth;

import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixnolix.topup.extras.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the account information response and updates the UI on success.
 */
    class AccountInfoListener implements Response.Listener<JSONObject> {

        public final PInActivity activit;

        public AccountInfoListener(PInActivity activ) {
            activit = activ;
        }

        @Override
        public final void onResponse(JSONObject response) {
            JSONObject responseObject = (JSONObject) response;

            try {
                if (responseObject.getBoolean("status")) {
                    JSONObject dataObject =
                            responseObject.getJSONObject("data");
                    activit.userNameText.setText(dataObject.getString("name"));
                    activit.userPhoneText.setText(dataObject.getString("phone"));
                    SharedPreferenceManager preferences = activit.preferences;
                    int id = dataObject.getInt("id");
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putInt("user_id", id);
                    editor.apply();
                    PInActivity.userName = dataObject.getString("name");

                    Glide.with(activit).load(
                            activit.iconUrl + "/" +
                                    dataObject.getString("banner")).into(activit.bannerImage);
                }

                // Runs after a short delay
                new Handler()
                        .postDelayed(
                                new ActionRunnable(0, this), 1500L);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
