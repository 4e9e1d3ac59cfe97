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

    public RegisterClickListener(RegisterActivity registerActivity, int n) {
        this.kind = n;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            default: {
                // As read here, emailField supplies the password and addressField its
                // confirmation.
                String name = registerActivity.nameField.getText().toString().trim();
                String phone = util.TextUtil.trimmedText(registerActivity.phoneField);
                String password = registerActivity.emailField.getText().toString().trim();
                String confirmPassword = registerActivity.addressField.getText().toString().trim();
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
                    registerActivity.emailField.setError("Password must be at least 6 characters");
                    registerActivity.emailField.requestFocus();
                    return;
                }
                if (!confirmPassword.equals(password)) {
                    registerActivity.addressField.setError("Confirm password doesn't match");
                    registerActivity.addressField.requestFocus();
                    return;
                }
                // countryCode holds the account type. It stays null until kind 1 or 2 sets it.
                if (registerActivity.countryCode == null) {
                    Toast.makeText(registerActivity, "Please select account type", 0).show();
                    return;
                }
                Helper.hideKeyboard(registerActivity);
                // "country" takes the picker name stored by RegisterCallback.onCountrySelected,
                // while countryCode travels as "type".
                Intent intent = new Intent(registerActivity, DocumentActivity.class).putExtra("name", name).putExtra("country", registerActivity.selectedCountryName).putExtra("phone", phone).putExtra("password", password).putExtra("type", registerActivity.countryCode);
                registerActivity.startActivity(intent);
                registerActivity.finish();
                return;
            }
            case 2: {
                // The two radios are kept exclusive by hand, so each handler sets both.
                registerActivity.femaleRadio.setChecked(true);
                registerActivity.maleRadio.setChecked(false);
                if (!registerActivity.femaleRadio.isChecked()) return;
                registerActivity.countryCode = "retailer";
                return;
            }
            case 1: {
                registerActivity.maleRadio.setChecked(true);
                registerActivity.femaleRadio.setChecked(false);
                if (!registerActivity.maleRadio.isChecked()) return;
                registerActivity.countryCode = "user";
                return;
            }
            case 0: {
                registerActivity.startActivity(new Intent(registerActivity, LoginActivity.class));
                registerActivity.finish();
            }
        }
    }
}
