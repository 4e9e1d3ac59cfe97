package com.ixnolix.topup.auth;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.extras.LocationHelper;

/**
 * Mode 1 expects a ShowActivity; every other mode expects a VerifyActivity.
 * As the location callback (mode 0) it expects a DocumentActivity.
 */
public final class NetworkErrorCallback implements LocationHelper.LocationCallback, Response.ErrorListener {
    public final AppCompatActivity activity;
    public final int mode;

    public NetworkErrorCallback(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The device location for the documents step: the address line is kept on DocumentActivity.
     */
    @Override
    public void onLocation(double latitude, double longitude, String address, String country) {
        ((DocumentActivity) this.activity).location = address;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppCompatActivity activity = this.activity;
        switch (this.mode) {
            default: {
                VerifyActivity activityContext = (VerifyActivity) activity;
                Toast.makeText(activityContext, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                // The dialog is closed 100 ms after the toast by a task posted on the current
                // thread's looper.
                new Handler().postDelayed(new DismissDialogTask(activityContext, 0), 100);
                break;
            }
            case 1: {
                ShowActivity activityContext = (ShowActivity) activity;
                Toast.makeText(activityContext, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Network error: " + error.getMessage());
                // After a failure, askMode is run again on ShowActivity after 100 ms.
                new Handler().postDelayed(activityContext::askMode, 100);
                break;
            }
        }
    }
}
