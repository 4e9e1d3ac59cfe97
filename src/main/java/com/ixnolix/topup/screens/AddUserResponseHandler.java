/*
 * Receives the outcome of the add-user flow and country changes from the picker. Selecting a
 * country copies the picker's name into the screen's countryName, which the submit click later
 * sends. A failed request is reported by toast, or for HTTP 401 by the screen's response dialog,
 * and the loading dialog is hidden 500 ms later. A successful reply clears the form and hands off
 * to AddUserFinisher after 800 ms, and server-side field errors are shown on the matching inputs.
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddUserResponseHandler implements CountryCodePicker.OnCountryChangeListener, Response.Listener<JSONObject>, Response.ErrorListener {
    public final AddUser addUser;

    public AddUserResponseHandler(AddUser addUser) {
        this.addUser = addUser;
    }

    @Override
    public void onCountrySelected() {
        AddUser addUser = this.addUser;
        addUser.countryName = addUser.countryPicker.getSelectedCountryName();
        addUser.countryPicker.getSelectedCountryCode();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AddUser addUser = this.addUser;
        // networkResponse is null when no HTTP reply arrived, such as on a timeout or a lost
        // connection; that case goes to the network-error toast below.
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String message = "An error occurred.";
            String session = "";
            // If the body is not valid JSON, message and session keep their defaults. If parsing
            // fails only at errors.session, the message already read is kept.
            try {
                String body = new String(response.data, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(body);
                message = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) {
                        session = errors.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("@@@", e.getMessage());
            }
            // A 401 shows the dialog with the server message and session text, and hands the
            // dialog the activity and the loading dialog for its close action.
            if (response.statusCode == 401) {
                addUser.responseMsg.show();
                addUser.responseMsg.setContent(message, session);
                addUser.responseMsg.setCloseAction(addUser, addUser.loading);
                Toast.makeText(addUser, session, Toast.LENGTH_SHORT).show();
                Log.e("@@@", session);
            } else {
                Toast.makeText(addUser, "Error: " + message, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            Toast.makeText(addUser, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Runs on every error path, so the loading dialog is hidden after 500 ms whatever the
        // status code.
        new Handler().postDelayed(new AddUserFinisher(addUser, 1), 500L);
    }

    @Override
    public void onResponse(JSONObject json) {
        AddUser addUser = this.addUser;
        try {
            Log.d("API Response", json.toString());
            // A missing status key skips this branch instead of throwing. getBoolean accepts a
            // boolean or the strings "true" and "false".
            if (json.has("status") && json.getBoolean("status")) {
                // getString throws if message is absent, which jumps to the catch before any field
                // is cleared.
                String message = json.getString("message");
                Toast.makeText(addUser.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                addUser.nameField.setText("");
                addUser.emailField.setText("");
                addUser.phoneField.setText("");
                addUser.nidPassportField.setText("");
                addUser.pinField.setText("");
                addUser.passwordField.setText("");
                addUser.confirmPasswordField.setText("");
                new Handler().postDelayed(new AddUserFinisher(addUser, 0), 800L);
            } else if (json.has("errors")) {
                JSONObject errors = json.getJSONObject("errors");
                if (errors.has("email")) {
                    JSONArray emailErrors = errors.getJSONArray("email");
                    // setError replaces the previous error, so when there are several messages
                    // only the last stays visible: ["taken", "invalid"] leaves "invalid" on the
                    // field.
                    for (int index = 0; index < emailErrors.length(); index++) {
                        addUser.emailField.setError(emailErrors.getString(index));
                    }
                }
                if (errors.has("phone")) {
                    JSONArray phoneErrors = errors.getJSONArray("phone");
                    for (int index = 0; index < phoneErrors.length(); index++) {
                        addUser.phoneField.setError(phoneErrors.getString(index));
                    }
                }
                if (errors.has("nid_passport")) {
                    JSONArray nidErrors = errors.getJSONArray("nid_passport");
                    for (int index = 0; index < nidErrors.length(); index++) {
                        addUser.nidPassportField.setError(nidErrors.getString(index));
                        addUser.nidPassportField.requestFocus();
                    }
                }
                // This branch leaves the form contents in place and only closes the loading
                // dialog.
                addUser.loading.dismiss();
            } else if (json.has("level_error")) {
                Toast.makeText(addUser.getApplicationContext(), json.getString("level_error"), Toast.LENGTH_LONG).show();
                addUser.loading.dismiss();
            } else {
                Toast.makeText(addUser.getApplicationContext(), json.optString("message", "An error occurred while processing your request."), Toast.LENGTH_LONG).show();
                addUser.loading.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addUser.loading.dismiss();
            Toast.makeText(addUser.getApplicationContext(), "An error occurred while processing your request.", Toast.LENGTH_LONG).show();
        }
    }
}
