package com.ixnolix.topup.auth;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the pin submission result: onErrorResponse gets a failure, onResponse the JSON reply.
 */
public final class PinResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final PinInputActivity activity;

    public PinResponseHandler(PinInputActivity pinInputActivity) {
        this.activity = pinInputActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PinInputActivity pinInputActivity = this.activity;
        pinInputActivity.loadingDialog.dismiss();
        // Every failure closes the dialog and shows the error text, so the user can submit again.
        Log.e("@@@PIN", "Json Error: " + error.toString());
        Toast.makeText(pinInputActivity, error.toString(), 0).show();
    }

    @Override
    public void onResponse(JSONObject response) {
        PinInputActivity pinInputActivity = this.activity;
        try {
            pinInputActivity.loadingDialog.dismiss();
            // Keys are checked in order, and only the first one present is reported. A "message"
            // reply counts as success. After 500 ms, ImageEncodingTask kind 2 opens ShowActivity,
            // which leaves time for the long toast to appear.
            if (response.has("message")) {
                String message = response.getString("message");
                Toast.makeText(pinInputActivity.getApplicationContext(), message, 1).show();
                new Handler().postDelayed(new ImageEncodingTask(pinInputActivity, 2), 500L);
            } else if (response.has("errors")) {
                JSONObject errors = response.getJSONObject("errors");
                if (errors.has("phone")) {
                    JSONArray phoneErrors = errors.getJSONArray("phone");
                    // Each phone error gets its own short toast. An empty array shows nothing.
                    for (int i = 0; i < phoneErrors.length(); i++) {
                        Toast.makeText(pinInputActivity, phoneErrors.getString(i), 0).show();
                    }
                }
            } else if (response.has("profile_error")) {
                Toast.makeText(pinInputActivity, response.getString("profile_error"), 0).show();
            }
        } catch (JSONException e) {
            // A malformed reply shows no message. The dialog was already closed at the top of the
            // try.
            pinInputActivity.loadingDialog.dismiss();
        }
    }
}
