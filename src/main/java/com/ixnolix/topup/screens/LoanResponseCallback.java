/*
 * Handles the server's reply to a loan request. A parsed JSON body goes to onResponse, which
 * schedules a LoanResultRunnable. A failed request goes to onErrorResponse, which closes the
 * activity's progress dialog and shows a network toast. Both paths act on the LoanActivity passed
 * to the constructor.
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply handler for one LoanActivity: onResponse receives the JSON response and onErrorResponse
 * receives the request error.
 */
public final class LoanResponseCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final LoanActivity activity;

    public LoanResponseCallback(LoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Both getBoolean and getString throw JSONException when the key is missing or cannot
            // be converted, so a body without "status" or "message" ends in the log line below and
            // schedules nothing.
            boolean status = response.getBoolean("status");
            String message = response.getString("message");
            // Mode 0 opens the loan records, mode 1 only shows the message
            if (status) {
                // Handler() binds to the calling thread's Looper, so the runnable runs on that
                // thread after 1800 ms.
                new Handler().postDelayed(new LoanResultRunnable(activity, message, 0), 1800L);
            } else {
                new Handler().postDelayed(new LoanResultRunnable(activity, message, 1), 1800L);
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        if (error instanceof TimeoutError) {
            Log.e("@@@", "Network timeout error");
        } else if (error instanceof NoConnectionError) {
            Log.e("@@@", "No internet connection");
        } else {
            Log.e("@@@", "Error2: " + error.toString());
        }
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
