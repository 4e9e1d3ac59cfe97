package com.ixnolix.topup.auth;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import com.ixnolix.topup.extras.Helper;

import java.util.Objects;

/**
 * Mode 0 opens registration, mode 1 opens password recovery, and any other mode submits the login.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final LoginActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Intent signUpIntent = new Intent(activity, RegisterActivity.class);
                activity.startActivity(signUpIntent);
            }
            break;
            case 1: {
                Intent forgotIntent = new Intent(activity, ForgotActivity.class);
                activity.startActivity(forgotIntent);
            }
            break;
            default: {
                // requireNonNull throws NullPointerException if an input returns null text.
                String phone = ((Editable) Objects.requireNonNull(activity.phoneInput.getText())).toString().trim();
                String password = ((Editable) Objects.requireNonNull(activity.passwordInput.getText())).toString().trim();

                // Checks stop at the first error, so only one field shows an error at a time.
                if (phone.isEmpty()) {
                    activity.phoneInput.setError("Phone number is required");
                    activity.phoneInput.requestFocus();
                    return;
                }
                if (password.length() < 6) {
                    activity.passwordInput.setError("Minimum password is 6 digits");
                    activity.passwordInput.requestFocus();
                    return;
                }
                Helper.hideKeyboard(activity);
                activity.loadingDialog.show();
                // The posted task receives the trimmed phone and password after 1500 ms, while the
                // loading dialog stays visible.
                new Handler().postDelayed(new LoginTask(activity, phone, password, 3), 1500);
            }
            break;
        }
    }
}
