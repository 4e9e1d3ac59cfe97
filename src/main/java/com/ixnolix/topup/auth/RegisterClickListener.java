package com.ixnolix.topup.auth;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.ixnolix.topup.extras.Helper;

public final class RegisterClickListener implements View.OnClickListener {
    // 0 goes to login, 1 and 2 pick the account type, any other kind submits the form.
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int kind) {
        this.kind = kind;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            default: {
                // As read here, passwordField supplies the password and confirmPasswordField its
                // confirmation.
                String name = registerActivity.nameField.getText().toString().trim();
                String phone = util.TextUtil.trimmedText(registerActivity.phoneField);
                String password = registerActivity.passwordField.getText().toString().trim();
                String confirmPassword = registerActivity.confirmPasswordField.getText().toString().trim();
                if (name.isEmpty()) {
                    registerActivity.nameField.setError("Name is required");
                    registerActivity.nameField.requestFocus();
                    return;
                }
                if (phone.isEmpty()) {
                    registerActivity.phoneField.setError("Phone number is required");
                    registerActivity.phoneField.requestFocus();
                    return;
                }
                // Patterns.PHONE also accepts separators such as spaces, dashes, a leading plus
                // and parentheses, not only digits.
                if (!Patterns.PHONE.matcher(phone).matches()) {
                    registerActivity.phoneField.setError("Enter a valid phone number");
                    registerActivity.phoneField.requestFocus();
                    return;
                }
                // At least 6 characters after trimming. The match below is case sensitive, unlike
                // the pin check.
                if (password.length() < 6) {
                    registerActivity.passwordField.setError("Password must be at least 6 characters");
                    registerActivity.passwordField.requestFocus();
                    return;
                }
                if (!confirmPassword.equals(password)) {
                    registerActivity.confirmPasswordField.setError("Confirm password doesn't match");
                    registerActivity.confirmPasswordField.requestFocus();
                    return;
                }
                // accountType comes from the radios. It stays null until kind 1 or 2 sets it.
                if (registerActivity.accountType == null) {
                    Toast.makeText(registerActivity, "Please select account type", 0).show();
                    return;
                }
                Helper.hideKeyboard(registerActivity);
                // "country" takes the picker name stored by RegisterCallback.onCountrySelected,
                // while accountType travels as "type".
                Intent intent = new Intent(registerActivity, DocumentActivity.class).putExtra("name", name).putExtra("country", registerActivity.selectedCountryName).putExtra("phone", phone).putExtra("password", password).putExtra("type", registerActivity.accountType);
                registerActivity.startActivity(intent);
                registerActivity.finish();
                return;
            }
            case 2: {
                // The two radios are kept exclusive by hand, so each handler sets both.
                registerActivity.businessRadio.setChecked(true);
                registerActivity.personalRadio.setChecked(false);
                if (!registerActivity.businessRadio.isChecked()) return;
                registerActivity.accountType = "retailer";
                return;
            }
            case 1: {
                registerActivity.personalRadio.setChecked(true);
                registerActivity.businessRadio.setChecked(false);
                if (!registerActivity.personalRadio.isChecked()) return;
                registerActivity.accountType = "user";
                return;
            }
            case 0: {
                registerActivity.startActivity(new Intent(registerActivity, LoginActivity.class));
                registerActivity.finish();
            }
        }
    }
}
