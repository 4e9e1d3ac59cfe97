package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.extras.Helper;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves as the submit action, the error listener and the response listener. Only c()
 * reads mode; a() and d() behave the same for every instance.
 */
public final class RemittanceCallbacks implements Y0.a_2, v0.l_2, v0.m_2 {
    public final int mode;
    public final RemittanceActivity activity;

    public RemittanceCallbacks(RemittanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void a() {
        // The checks below stop at the first empty field, so only one field is flagged at a time
        // and focus goes to the earliest missing one, from recipient number down to sender name.
        String recipientNumber = A1.c_2.f(activity.recipientNumberInput);
        String recipientName = A1.c_2.f(activity.recipientNameInput);
        String transferAmount = A1.c_2.f(activity.amountInput);
        String senderNumber = A1.c_2.f(activity.senderNumberInput);
        String senderName = A1.c_2.f(activity.senderNameInput);

        if (recipientNumber.isEmpty()) {
            activity.recipientNumberInput.setError("Required...");
            activity.recipientNumberInput.requestFocus();
        } else if (recipientName.isEmpty()) {
            activity.recipientNameInput.setError("Required...");
            activity.recipientNameInput.requestFocus();
        } else if (transferAmount.isEmpty()) {
            activity.amountInput.setError("Required...");
            activity.amountInput.requestFocus();
        } else if (senderNumber.isEmpty()) {
            activity.senderNumberInput.setError("Required...");
            activity.senderNumberInput.requestFocus();
        } else if (senderName.isEmpty()) {
            activity.senderNameInput.setError("Required...");
            activity.senderNameInput.requestFocus();
        } else {
            // The PIN is checked only once every field is filled. A null enteredPin means no PIN
            // was entered, and nothing is sent.
            if (activity.enteredPin == null) {
                Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
            } else if (!activity.enteredPin.equalsIgnoreCase(activity.preferences.getPin())) {
                Toast.makeText(activity, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
            } else {
                Helper.hideKeyboard(activity);
                // Nothing here closes this dialog. The response or error callback closes it later.
                activity.loadingDialog.show();

                JSONObject object = new JSONObject();

                try {
                    object.put("recipientNumber", recipientNumber);
                    object.put("recipientName", recipientName);
                    object.put("transferAmount", transferAmount);
                    object.put("senderNumber", senderNumber);
                    object.put("senderName", senderName);
                    object.put("bankName", activity.bankName);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // The two listener instances get modes 2 and 3. Neither is 1, so errors on this
                // request take the short default branch of c().
                RemittanceActivity.RemittanceRequest request = activity.new RemittanceRequest(
                        activity.requestUrl, object, new RemittanceCallbacks(activity, 2), new RemittanceCallbacks(activity, 3));

                v0.k_2 queue = s4.d_2.B(activity);
                // This is set before queuing so the request carries it from the first attempt.
                request.p = new D0.h(10000, 1);
                queue.a(request);
            }
        }
    }

    @Override
    public void c(v0.o_2 error) {
        // Mode 1 reads a message and session text from the error body. Any other mode only closes
        // the loading dialog and shows a fixed toast.
        switch (mode) {
            case 1: {
                int defaultValue = RemittanceActivity.DEFAULT_VALUE;
                v0.g_2 networkResponse = error.f;
                if (networkResponse != null) {
                    String msg = "An error occurred.";
                    // These defaults are kept when the body is not valid JSON or lacks the keys.
                    String session = "";
                    try {
                        String jsonString = new String(networkResponse.b, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // For 401, the session dialog gets both texts and the loading dialog. The
                    // toast then shows the session text, which is empty if the body had no
                    // errors.session.
                    if (networkResponse.a == 401) {
                        activity.sessionDialog.show();
                        activity.sessionDialog.setMessages(msg, session);
                        activity.sessionDialog.bind(activity, activity.loadingDialog);
                        Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // This is reached on both the parsed path and the null-response path, so the
                // loading dialog is closed 100 ms after either toast.
                new Handler().postDelayed(new DismissLoadingTask(activity, 1), 100L);
                break;
            }
            default: {
                activity.loadingDialog.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void d(Object response) {
        // The response must be a JSONObject, or this cast throws ClassCastException.
        JSONObject jsonObject = (JSONObject) response;
        int defaultValue = RemittanceActivity.DEFAULT_VALUE;
        try {
            // A missing status or message throws into the catch, which only logs. The dismissal
            // below is then never posted and the loading dialog stays up.
            boolean status = jsonObject.getBoolean("status");
            if (status) {
                String message = jsonObject.getString("message");
                // On success every input is cleared, including the four PIN digits, so another
                // transfer needs the PIN entered again.
                activity.recipientNumberInput.setText("");
                activity.recipientNameInput.setText("");
                activity.amountInput.setText("");
                activity.senderNumberInput.setText("");
                activity.senderNameInput.setText("");
                activity.firstPinInput.setText("");
                activity.secondPinInput.setText("");
                activity.thirdPinInput.setText("");
                activity.fourthPinInput.setText("");
                new Handler().postDelayed(new RemittanceToast(activity, message, 0), 100L);
            } else {
                // Here errors is read as a string and attached to the amount field, while the
                // error path above reads errors as an object.
                String error = jsonObject.getString("errors");
                activity.amountInput.setError(error);
                new Handler().postDelayed(new RemittanceToast(activity, error, 1), 100L);
            }
            // This is posted after either branch, so the dialog closes 100 ms after a success or a
            // failure.
            new Handler().postDelayed(new DismissLoadingTask(activity, 0), 100L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }
}
