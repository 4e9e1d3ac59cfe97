package com.ixnolix.topup.auth;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * ShowActivity's reply listener: shows the server's message, then closes the loading dialog
 * (ActionRunnable kind 1).
 */
public final class ShowActivity$1 implements Response.Listener<JSONObject> {
    public final ShowActivity activity;

    public ShowActivity$1(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.messageText.setText(response.optString("message"));
        new Handler().postDelayed(new ActionRunnable(1, this), 300L);
    }
}
