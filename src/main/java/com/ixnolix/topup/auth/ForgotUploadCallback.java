package com.ixnolix.topup.auth;

import android.util.Log;
import android.widget.Toast;

/**
 * Upload callback for the selfie reset. c() restores the screen after a failure.
 */
public final class ForgotUploadCallback implements u3.q_2, v0.l_2 {
    public final ForgotActivity activity;

    public ForgotUploadCallback(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.countryPicker.getSelectedCountryCode();
    }

    @Override
    public void c(v0.o_2 error) {
        ForgotActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        // Re-enabling the button lets the user retry after a failure.
        activity.submitButton.setEnabled(true);
        Log.e("@@@SELFIE", "upload_err=" + error);
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
