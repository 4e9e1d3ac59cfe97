/*
 * Drives the remittance form's submit flow. When the submit button finishes its progress, the five
 * inputs are checked in order and the entered PIN is compared with the stored one. Only after both
 * pass is a JSON body posted through RemittanceRequest on a new Volley queue, with the loading
 * dialog shown. Replies reach onResponse(), which clears the form on success or marks the amount
 * field on failure and posts a DismissLoadingTask on every path. Failures land in
 * onErrorResponse().
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.codecollection.modernbutton.OnProgressCompleteListener;
import com.ixnolix.topup.extras.Helper;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves as the submit action, the error listener and the response listener. Only
 * onErrorResponse() reads mode; onProgressComplete() and onResponse() behave the same for every instance.
 */
public final class RemittanceCallbacks implements OnProgressCompleteListener, Response.ErrorListener, Response.Listener<JSONObject> {
    /**
     * Only mode 1 selects the branch that parses the error body. Modes 2, 3 and every other value
     * get the short generic branch.
     */
    public final int mode;
    public final RemittanceActivity activity;

    public RemittanceCallbacks(RemittanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressComplete() {
        String recipientNumber = util.TextUtil.trimmedText(activity.recipientNumberInput);
        String recipientName = util.TextUtil.trimmedText(activity.recipientNameInput);
        String transferAmount = util.TextUtil.trimmedText(activity.amountInput);
        String senderNumber = util.TextUtil.trimmedText(activity.senderNumberInput);
        String senderName = util.TextUtil.trimmedText(activity.senderNameInput);

        // Checks run in form order and stop at the first empty field, which gets the error and
        // focus. With recipient name and amount both empty, only the name field is flagged and
        // nothing is sent.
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
            // The PIN is checked only once every field is filled. A null pinCode means no PIN
            // was entered, and nothing is sent.
            if (activity.pinCode == null) {
                Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
            } else if (!activity.pinCode.equalsIgnoreCase(activity.preferenceManager.getUserPin())) {
                // The comparison ignores letter case, and a wrong PIN also leaves the request
                // unsent.
                Toast.makeText(activity, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
            } else {
                // The loading dialog is shown before the request is queued and stays up until a
                // listener closes it.
                Helper.hideKeyboard(activity);
                activity.loading.show();

                JSONObject body = new JSONObject();

                // All values are sent as the strings read from the inputs, amount included, so
                // "250" goes as text. bankName carries the activity's selectedCountry.
                try {
                    body.put("recipientNumber", recipientNumber);
                    body.put("recipientName", recipientName);
                    body.put("transferAmount", transferAmount);
                    body.put("senderNumber", senderNumber);
                    body.put("senderName", senderName);
                    body.put("bankName", activity.selectedCountry);
                } catch (JSONException e) {
                    // A JSONException here is wrapped as an unchecked exception. It propagates out
                    // of the click handler instead of sending a partial body.
                    throw new RuntimeException(e);
                }

                // The two listener instances get modes 2 and 3. Neither is 1, so errors on this
                // request take the short default branch of onErrorResponse().
                RemittanceActivity.RemittanceRequest request = new RemittanceActivity.RemittanceRequest(activity,
                        activity.sendUrl, body, new RemittanceCallbacks(activity, 2), new RemittanceCallbacks(activity, 3));

                // Each submit builds and starts its own request queue.
                RequestQueue queue = Volley.newRequestQueue(activity);
                // The first timeout is 10 s, with one retry and a backoff multiplier of 1. Volley
                // adds timeout × multiplier on retry, so the second try waits 20 s, about 30 s in
                // all before the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                queue.add(request);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 1: {
                NetworkResponse networkResponse = error.networkResponse;
                // With an HTTP reply, message and errors.session are read when present, and the
                // defaults stay otherwise. A body that is not JSON is only printed.
                if (networkResponse != null) {
                    String msg = "An error occurred.";
                    String session = "";
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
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

                    // A 401 fills responseMsg with both texts and ties its close action to the
                    // loading dialog. Other statuses toast the message.
                    if (networkResponse.statusCode == 401) {
                        activity.responseMsg.show();
                        activity.responseMsg.setContent(msg, session);
                        activity.responseMsg.setCloseAction(activity, activity.loading);
                        Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // DismissLoadingTask with mode 1 runs 100 ms later on the looper of the thread
                // that built this Handler.
                new Handler().postDelayed(new DismissLoadingTask(activity, 1), 100L);
                break;
            }
            default: {
                // This branch closes the loading dialog at once, logs the error and shows a fixed
                // toast without reading any response body.
                activity.loading.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A missing status or message throws into the catch, which shows the reply's message,
            // or a general one, and closes the loading dialog.
            boolean status = jsonObject.getBoolean("status");
            if (status) {
                String message = jsonObject.getString("message");
                // Success clears all five inputs and the four PIN digit fields, so the next
                // transfer starts from an empty form.
                activity.recipientNumberInput.setText("");
                activity.recipientNameInput.setText("");
                activity.amountInput.setText("");
                activity.senderNumberInput.setText("");
                activity.senderNameInput.setText("");
                activity.pinDigit1.setText("");
                activity.pinDigit2.setText("");
                activity.pinDigit3.setText("");
                activity.pinDigit4.setText("");
                new Handler().postDelayed(new RemittanceToast(activity, message, 0), 100L);
            } else {
                String error = jsonObject.getString("errors");
                // On a false status, the errors text is shown on the amount field and toasted, and
                // the other inputs keep their values.
                activity.amountInput.setError(error);
                new Handler().postDelayed(new RemittanceToast(activity, error, 1), 100L);
            }
            new Handler().postDelayed(new DismissLoadingTask(activity, 0), 100L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            // optString falls back to the general text when the reply has no message.
            new Handler().postDelayed(new RemittanceToast(activity, jsonObject.optString("message", "An error occurred while processing your request."), 1), 100L);
            new Handler().postDelayed(new DismissLoadingTask(activity, 0), 100L);
        }
    }
}
