package com.ixnolix.topup.auth;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.extras.Helper;

import listeners.OtpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpSubmitListener implements View.OnClickListener {
    // 0 closes the screen, any other kind submits the OTP.
    public final int kind;
    public final VerifyActivity activity;

    public OtpSubmitListener(VerifyActivity verifyActivity, int kind) {
        this.kind = kind;
        this.activity = verifyActivity;
    }

    @Override
    public final void onClick(View view) {
        VerifyActivity verifyActivity = this.activity;
        switch (this.kind) {
            default: {
                // Only a null code is refused. Its length is not checked here.
                if (verifyActivity.enteredCode == null) {
                    Toast.makeText(verifyActivity, "Enter 4 digit OTP", 0).show();
                    return;
                }
                Helper.hideKeyboard(verifyActivity);
                // The dialog stays open after this method returns, until a callback or
                // DismissDialogTask closes it.
                verifyActivity.loadingDialog.show();
                String otp = verifyActivity.enteredCode;
                String phone = verifyActivity.phoneNumber;
                JSONObject body = new JSONObject();
                try {
                    body.put("phone", phone);
                    body.put("otp", otp);
                }
                catch (JSONException e) {
                    // Putting string values under string keys is not expected to throw, so this
                    // rethrow should not be reached.
                    throw new RuntimeException(e);
                }
                // OtpResponseListener kind 5 receives the reply together with the phone number.
                // NetworkErrorCallback kind 2 receives failures.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, verifyActivity.verifyUrl, body, new OtpResponseListener(verifyActivity, phone, 5), new NetworkErrorCallback(verifyActivity, 2));
                Volley.newRequestQueue(verifyActivity).add(request);
                return;
            }
            case 0: {
                verifyActivity.finish();
            }
        }
    }
}
