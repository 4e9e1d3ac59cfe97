package com.ixnolix.topup.auth;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.extras.LocationHelper;

/**
 * Mode 1 expects a ShowActivity; every other mode expects a VerifyActivity.
 */
public final class NetworkErrorCallback implements LocationHelper.LocationCallback, v0.l_2 {
    public final g.h activity;
    public final int mode;

    public NetworkErrorCallback(g.h activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void c(v0.o_2 error) {
        g.h activity = this.activity;
        switch (this.mode) {
            default: {
                int defaultMode = VerifyActivity.DEFAULT_MODE;
                VerifyActivity activityContext = (VerifyActivity) activity;
                Toast.makeText(activityContext, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                // The dialog is closed 100 ms after the toast by a task posted on the current
                // thread's looper.
                new Handler().postDelayed(new DismissDialogTask(activityContext, 0), 100);
                break;
            }
            case 1: {
                int zero = ShowActivity.ZERO;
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
