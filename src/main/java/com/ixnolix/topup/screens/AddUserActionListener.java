/*
 * Handles clicks on the add-user screen: kind 0 validates the sign-up form and, if every field
 * passes, posts a create-account request, while any other kind closes the screen. Validation stops
 * at the first failing field, showing an error on it and focusing it. A passing form shows the
 * loading dialog, maps the chosen role to a level stored on the screen, builds a JSON body and
 * queues it with Volley. AddUserResponseHandler receives both the reply and any failure.
 */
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
    /**
     * Chooses the branch in onClick: 0 submits the form, and any other value finishes the
     * activity.
     */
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
                // The NID field is read and trimmed here directly, and requireNonNull throws a
                // NullPointerException if getText returns null.
                Editable text = addUser.nidPassportField.getText();
                Objects.requireNonNull(text);
                String nidPassport = text.toString().trim();
                String pin = util.TextUtil.trimmedText(addUser.pinField);
                String password = util.TextUtil.trimmedText(addUser.passwordField);
                String confirmPassword = util.TextUtil.trimmedText(addUser.confirmPasswordField);
                // Checks run in form order and each one returns after flagging its field, so only
                // the first problem shows per click. For example, an empty name hides a bad email
                // until the name is filled.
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
                    addUser.nidPassportField.setError("NID or Passport Number is required");
                    addUser.nidPassportField.requestFocus();
                    return;
                } else if (pin.length() != 4) {
                    addUser.pinField.setError("Pin must be 4 digits");
                    addUser.pinField.requestFocus();
                    return;
                } else if (password.length() < 6) {
                    addUser.passwordField.setError("Password must be at least 6 characters");
                    addUser.passwordField.requestFocus();
                    return;
                } else if (!confirmPassword.equals(password)) {
                    addUser.confirmPasswordField.setError("Confirm password doesn't match");
                    addUser.confirmPasswordField.requestFocus();
                    return;
                } else {
                    addUser.loading.show();
                    Helper.hideKeyboard(addUser);
                    String role = addUser.selectedRole;
                    // Switching on a String throws a NullPointerException if selectedRole is null.
                    // A role outside the four listed leaves level holding whatever value it
                    // already had.
                    switch (role) {
                        case "SubAdmin":
                            addUser.level = "subAdmin";
                            break;
                        case "DGM":
                            addUser.level = "dgm";
                            break;
                        case "Agent":
                            addUser.level = "retailer";
                            break;
                        case "Personal":
                            addUser.level = "user";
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
                        body.put("level", addUser.level);
                        body.put("pin_code", pin);
                        body.put("password", password);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // The same handler type is passed as both the success and the error listener,
                    // so AddUserResponseHandler decides what the user sees for either outcome.
                    Request<JSONObject> request = new AddUser.CreateAccountRequest(addUser, addUser.createAccountUrl, body, new AddUserResponseHandler(addUser), new AddUserResponseHandler(addUser));
                    request.setShouldCache(false);
                    // A new queue is created on every submit, with the activity as its context.
                    RequestQueue queue = Volley.newRequestQueue(addUser);
                    // This sets a 10000 ms initial timeout, one retry and a backoff multiplier of
                    // 1. Volley grows the timeout by timeout × multiplier on a retry, so the
                    // second attempt waits up to 20000 ms and at most two attempts are made.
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
