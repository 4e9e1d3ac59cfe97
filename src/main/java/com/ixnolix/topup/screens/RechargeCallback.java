/*
 * Drives the recharge screen's submit flow and handles its server replies. onProgressComplete()
 * runs when the progress button finishes. It checks the number, amount and PIN, shows the progress
 * dialog, and sends a RechargeRequest whose listeners are two new instances of this class.
 * onResponse() clears the form on success or marks the amount field on failure, then posts a toast
 * and a dialog dismissal 100 ms later. onErrorResponse() with kind 1 reads the error body and
 * opens the session dialog on 401; any other kind just closes the dialog and shows a toast.
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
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
 * kind picks the behaviour in onErrorResponse(); onProgressComplete() and onResponse() ignore it.
 */
public final class RechargeCallback implements OnProgressCompleteListener, Response.ErrorListener, Response.Listener<JSONObject> {
    public final int kind;
    public final GlobalRecharge recharge;

    public RechargeCallback(GlobalRecharge recharge, int kind) {
        this.kind = kind;
        this.recharge = recharge;
    }

    @Override
    public final void onProgressComplete() {
        GlobalRecharge recharge = this.recharge;
        String recipientNumber = util.TextUtil.trimmedText(recharge.numberInput);
        String rechargeAmount = util.TextUtil.trimmedText(recharge.amountInput);

        // The checks run in order and stop at the first failure, so only one problem is reported
        // at a time. Nothing is sent and the dialog is not shown.
        if (recipientNumber.isEmpty()) {
            recharge.numberInput.setError("Required...");
            recharge.numberInput.requestFocus();
            return;
        }

        if (rechargeAmount.isEmpty()) {
            recharge.amountInput.setError("Required...");
            recharge.amountInput.requestFocus();
            return;
        }

        // A null PIN means none has been entered on the screen yet.
        if (recharge.enteredPin == null) {
            Toast.makeText(recharge, "Enter your pin", Toast.LENGTH_SHORT).show();
            return;
        }

        // The entered PIN is compared, ignoring case, with the one returned by the session
        // manager. A mismatch stops the submission.
        if (!recharge.enteredPin.equalsIgnoreCase(recharge.sessionManager.getUserPin())) {
            Toast.makeText(recharge, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
            return;
        }

        // The keyboard is hidden before the progress dialog appears.
        Helper.hideKeyboard(recharge);
        recharge.progressDialog.show();

        String url = recharge.rechargeUrl;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("number", recipientNumber);
            jsonBody.put("amount", rechargeAmount);
            jsonBody.put("operator", recharge.operator);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        GlobalRecharge rechargeClass = this.recharge;

        // Both listeners are instances of this class, with kinds 2 and 3. Neither is 1, so an
        // error for this request takes the default branch of onErrorResponse().
        Request<JSONObject> jsonRequest = new GlobalRecharge.RechargeRequest(rechargeClass,
                url,
                jsonBody,
                new RechargeCallback(rechargeClass, 2),
                new RechargeCallback(rechargeClass, 3));

        // A new request queue is created for each submission.
        RequestQueue queue = Volley.newRequestQueue(rechargeClass);
        // The request has a 10-second timeout, one retry and a backoff multiplier of 1.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        queue.add(jsonRequest);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        GlobalRecharge recharge = this.recharge;
        switch (this.kind) {
            case 1: {
                recharge.getClass();
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    String backendMessage = "An error occurred.";
                    String sessionError = "";

                    try {
                        // The StandardCharsets overload cannot throw an encoding exception, so
                        // only JSON parsing is caught.
                        String rawJson = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject root = new JSONObject(rawJson);
                        // Defaults stay in place if the body is not JSON. An empty sessionError
                        // then reaches the dialog and the toast.
                        backendMessage = root.optString("message", "An error occurred.");
                        if (root.has("errors")) {
                            JSONObject errors = root.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionError = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    int statusCode = networkResponse.statusCode;
                    // Only 401 opens the session dialog, filled with the backend message and the
                    // session error. setCloseAction receives the progress dialog as well.
                    if (statusCode == 401) {
                        recharge.sessionDialog.show();
                        recharge.sessionDialog.setContent(backendMessage, sessionError);
                        recharge.sessionDialog.setCloseAction(recharge, recharge.progressDialog);
                        // Show session token in toast
                        Toast.makeText(recharge, sessionError, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(recharge, "Error: " + backendMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No network response means no HTTP reply arrived, so only the exception
                    // message is shown.
                    Toast.makeText(recharge, "Network error: " + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // This runs after every kind-1 error, so the progress dialog closes 100 ms later
                // whichever branch ran.
                new Handler().postDelayed(new DismissDialogRunnable(recharge, 1), 100);
                break;
            }
            default: {
                // The default branch closes the dialog at once instead of posting a delayed
                // dismissal.
                recharge.progressDialog.dismiss();
                Log.e("@@@", "Error1: " + volleyError.getMessage());
                Toast.makeText(recharge, "Network error: " + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public final void onResponse(JSONObject obj) {
        JSONObject response = (JSONObject) obj;
        GlobalRecharge recharge = this.recharge;
        recharge.getClass();
        try {
            // getBoolean throws when status is missing or not a boolean. The catch below then shows
            // the reply's message, or a general one, and closes the dialog.
            boolean success = response.getBoolean("status");
            if (success) {
                String message = response.getString("message");
                // On success all six form fields are emptied (number, amount, country, operator,
                // rate and total), ready for the next recharge.
                recharge.numberInput.setText("");
                recharge.amountInput.setText("");
                recharge.countryInput.setText("");
                recharge.operatorInput.setText("");
                recharge.rateInput.setText("");
                recharge.totalInput.setText("");
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new ShowMessageRunnable(recharge, message, 0), 100);
            } else {
                // On failure the text under errors is placed on the amount field and also shown as
                // a toast.
                String message = response.getString("errors");
                recharge.amountInput.setError(message);
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new ShowMessageRunnable(recharge, message, 1), 100);
            }
            Handler mainHandler = new Handler();
            // This is posted after the toast with the same 100 ms delay on this thread, so the
            // toast's runnable runs first.
            mainHandler.postDelayed(new DismissDialogRunnable(recharge, 0), 100);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            // optString falls back to a general text when the reply has no message.
            new Handler().postDelayed(new ShowMessageRunnable(recharge, response.optString("message", "An error occurred while processing your request."), 1), 100);
            new Handler().postDelayed(new DismissDialogRunnable(recharge, 0), 100);
        }
    }
}
