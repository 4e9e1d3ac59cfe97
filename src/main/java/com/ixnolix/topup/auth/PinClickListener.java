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

    public PinClickListener(PinInputActivity pinInputActivity, int n) {
        this.kind = n;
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
                // isLoading turns true only after ImageEncodingTask has encoded every image
                // without an exception, so submitting earlier is refused.
                if (!pinInputActivity.isLoading) {
                    Toast.makeText(pinInputActivity, "Please wait, processing images...", 0).show();
                    return;
                }
                Helper.hideKeyboard(pinInputActivity);
                String name = pinInputActivity.fullName;
                String string2 = pinInputActivity.country;
                String phone = pinInputActivity.phoneNumber;
                String string3 = pinInputActivity.documentType;
                // selfieFallback holds the encoded selfie once encoding has succeeded.
                String string4 = pinInputActivity.selfieFallback;
                String string5 = pinInputActivity.password;
                RegistrationConfirmationBottomSheet registrationConfirmationBottomSheet = new RegistrationConfirmationBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("country", string2);
                bundle.putString("phone", phone);
                bundle.putString("type", string3);
                bundle.putString("selfie", string4);
                bundle.putString("password", string5);
                // confirmPin equals pin at this point, so either one gives the same value.
                bundle.putString("pin", confirmPin);
                // The bundle is the only channel carrying the collected fields, password and pin
                // included, to the confirmation sheet.
                registrationConfirmationBottomSheet.setArguments(bundle);
                registrationConfirmationBottomSheet.show(pinInputActivity.getSupportFragmentManager(), registrationConfirmationBottomSheet.getTag());
                return;
            }
            case 0: {
                pinInputActivity.finish();
            }
        }
    }
}
