package com.ixnolix.topup.auth;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;

/**
 * Upload callback for the selfie reset. onErrorResponse() restores the screen after a failure.
 */
public final class ForgotUploadCallback implements CountryCodePicker.OnCountryChangeListener, Response.ErrorListener {
    public final ForgotActivity activity;

    public ForgotUploadCallback(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected() {
        this.activity.countryPicker.getSelectedCountryCode();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ForgotActivity activity = this.activity;
        activity.loadingDialog.dismiss();
        // Re-enabling the button lets the user retry after a failure.
        activity.submitButton.setEnabled(true);
        Log.e("@@@SELFIE", "upload_err=" + error);
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
