package com.ixnolix.topup.screens;

import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.extras.Helper;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddUserActionListener implements View.OnClickListener {
    public final int kind;
    public final AddUser addUser;

    public AddUserActionListener(AddUser addUser, int kind) {
        this.kind = kind;
        this.addUser = addUser;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddUser addUser = this.addUser;
        switch (this.kind) {
            case 0:
                String name = util.TextUtil.trimmedText(addUser.nameField);
                String email = util.TextUtil.trimmedText(addUser.emailField);
                String phone = util.TextUtil.trimmedText(addUser.phoneField);
                Editable text = addUser.codeField.getText();
                Objects.requireNonNull(text);
                String nidPassport = text.toString().trim();
                String pin = util.TextUtil.trimmedText(addUser.passwordField);
                String password = util.TextUtil.trimmedText(addUser.confirmField);
                String confirmPassword = util.TextUtil.trimmedText(addUser.addressField);
                if (name.isEmpty()) {
                    addUser.nameField.setError("Name is required");
                    addUser.nameField.requestFocus();
                    return;
                } else if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    addUser.emailField.setError("Enter valid email address");
                    addUser.emailField.requestFocus();
                    return;
                } else if (phone.isEmpty()) {
                    addUser.phoneField.setError("Phone number is required");
                    addUser.phoneField.requestFocus();
                    return;
                } else if (!Patterns.PHONE.matcher(phone).matches()) {
                    addUser.phoneField.setError("Enter a valid phone number");
                    addUser.phoneField.requestFocus();
                    return;
                } else if (nidPassport.isEmpty()) {
                    addUser.codeField.setError("NID or Passport Number is required");
                    addUser.codeField.requestFocus();
                    return;
                } else if (pin.length() != 4) {
                    addUser.passwordField.setError("Pin must be 4 digits");
                    addUser.passwordField.requestFocus();
                    return;
                } else if (password.length() < 6) {
                    addUser.confirmField.setError("Password must be at least 6 characters");
                    addUser.confirmField.requestFocus();
                    return;
                } else if (!confirmPassword.equals(password)) {
                    addUser.addressField.setError("Confirm password doesn't match");
                    addUser.addressField.requestFocus();
                    return;
                } else {
                    addUser.loading.show();
                    Helper.hideKeyboard(addUser);
                    String role = addUser.selectedRole;
                    switch (role) {
                        case "SubAdmin":
                            addUser.accountNumber = "subAdmin";
                            break;
                        case "DGM":
                            addUser.accountNumber = "dgm";
                            break;
                        case "Agent":
                            addUser.accountNumber = "retailer";
                            break;
                        case "Personal":
                            addUser.accountNumber = "user";
                            break;
                        default:
                            break;
                    }
                    JSONObject body = new JSONObject();
                    try {
                        body.put("name", name);
                        body.put("email", email);
                        body.put("phone", phone);
                        body.put("country", addUser.countryName);
                        body.put("nid_passport", nidPassport);
                        body.put("level", addUser.accountNumber);
                        body.put("pin_code", pin);
                        body.put("password", password);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    Request<JSONObject> request = new AddUser.CreateAccountRequest(addUser, addUser.authToken, body, new AddUserResponseHandler(addUser), new AddUserResponseHandler(addUser));
                    request.setShouldCache(false);
                    RequestQueue queue = Volley.newRequestQueue(addUser);
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                    queue.add(request);
                    queue.getCache().clear();
                    return;
                }
            default:
                addUser.finish();
                return;
        }
    }
}
