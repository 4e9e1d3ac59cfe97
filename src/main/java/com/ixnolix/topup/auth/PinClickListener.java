package com.ixnolix.topup.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixnolix.topup.extras.Helper;
import com.ixnolix.topup.extras.RegistrationConfirmationBottomSheet;

public final class PinClickListener implements View.OnClickListener {
    // 0 closes the screen, any other kind submits the pin.
    public final int kind;
    public final PinInputActivity activity;

    public PinClickListener(PinInputActivity pinInputActivity, int kind) {
        this.kind = kind;
        this.activity = pinInputActivity;
    }

    @Override
    public final void onClick(View view) {
        PinInputActivity pinInputActivity = this.activity;
        switch (this.kind) {
            default: {
                // All checks stop at the first failure and put the error and focus on that field.
                String pin = pinInputActivity.pinInput.getText().toString().trim();
                String confirmPin = pinInputActivity.confirmInput.getText().toString().trim();
                // The pin must be exactly 4 characters after trimming. Whether they are digits is
                // not checked here.
                if (pin.length() != 4) {
                    pinInputActivity.pinInput.setError("Pin must be 4 digit");
                    pinInputActivity.pinInput.requestFocus();
                    return;
                }
                // The comparison ignores case.
                if (!confirmPin.equalsIgnoreCase(pin)) {
                    pinInputActivity.confirmInput.setError("Confirm Pin doesn't match");
                    pinInputActivity.confirmInput.requestFocus();
                    return;
                }
                // imagesEncoded turns true only after ImageEncodingTask has encoded every image
                // without an exception, so submitting earlier is refused.
                if (!pinInputActivity.imagesEncoded) {
                    Toast.makeText(pinInputActivity, "Please wait, processing images...", 0).show();
                    return;
                }
                Helper.hideKeyboard(pinInputActivity);
                String name = pinInputActivity.fullName;
                String country = pinInputActivity.country;
                String phone = pinInputActivity.phoneNumber;
                String accountType = pinInputActivity.accountType;
                // selfieBase64 holds the encoded selfie once encoding has succeeded.
                String selfie = pinInputActivity.selfieBase64;
                String password = pinInputActivity.password;
                RegistrationConfirmationBottomSheet sheet = new RegistrationConfirmationBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("country", country);
                bundle.putString("phone", phone);
                bundle.putString("type", accountType);
                bundle.putString("selfie", selfie);
                bundle.putString("password", password);
                // confirmPin equals pin at this point, so either one gives the same value.
                bundle.putString("pin", confirmPin);
                // The bundle is the only channel carrying the collected fields, password and pin
                // included, to the confirmation sheet.
                sheet.setArguments(bundle);
                sheet.show(pinInputActivity.getSupportFragmentManager(), sheet.getTag());
                return;
            }
            case 0: {
                pinInputActivity.finish();
            }
        }
    }
}
