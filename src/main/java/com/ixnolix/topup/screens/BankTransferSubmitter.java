/*
 * Drives the bank-transfer submission: onProgressComplete validates the form and PIN and sends the
 * transfer, onResponse handles the server reply and onErrorResponse reports failures. The form,
 * PIN, preferences and loading dialog all live on the BankTransfer activity, which every instance
 * reads and writes. Results are shown through BankTransferToast and the loading dialog is hidden
 * by BankTransferDismisser, both posted on a Handler.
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

public final class BankTransferSubmitter implements OnProgressCompleteListener, Response.ErrorListener, Response.Listener<JSONObject> {
    /**
     * Chooses the error-handling branch: 1 parses the server's error body, and other values show
     * only a network-error toast.
     */
    public final int kind;
    public final BankTransfer bankTransfer;

    public BankTransferSubmitter(BankTransfer bankTransfer, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BankTransfer bankTransfer = this.bankTransfer;
        switch (this.kind) {
            // The request built in onProgressComplete registers kind 3 as its error listener, so
            // its failures take the default branch below and not this one.
            case 1: {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    String message = "An error occurred.";
                    String session = "";
                    // An unparsable body leaves the default message and an empty session. A
                    // failure at errors.session keeps the message already read.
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
                    }
                    // A 401 opens the response dialog with the message and session, and hands it
                    // the activity and the loading dialog for its close action.
                    if (response.statusCode == 401) {
                        bankTransfer.responseMsg.show();
                        bankTransfer.responseMsg.setContent(message, session);
                        bankTransfer.responseMsg.setCloseAction(bankTransfer, bankTransfer.loading);
                        Toast.makeText(bankTransfer, session, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(bankTransfer, "Error: " + message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Posted on every path of this branch, so the loading dialog closes 100 ms after
                // the report.
                new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 1), 100L);
                return;
            }
            default: {
                Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 2), 100L);
                return;
            }
        }
    }

    @Override
    public final void onProgressComplete() {
        BankTransfer bankTransfer = this.bankTransfer;
        String accountName = util.TextUtil.trimmedText(bankTransfer.accountNameInput);
        String district = util.TextUtil.trimmedText(bankTransfer.districtInput);
        String accountNumber = util.TextUtil.trimmedText(bankTransfer.accountNumberInput);
        String reference = util.TextUtil.trimmedText(bankTransfer.referenceInput);
        String amount = util.TextUtil.trimmedText(bankTransfer.amountInput);
        // Account name, district and account number are required and are checked in that order,
        // with the first empty one flagged and focused. Reference and amount are sent as typed,
        // even when empty.
        if (accountName.isEmpty()) {
            bankTransfer.accountNameInput.setError("Required...");
            bankTransfer.accountNameInput.requestFocus();
        } else if (district.isEmpty()) {
            bankTransfer.districtInput.setError("Required...");
            bankTransfer.districtInput.requestFocus();
        } else if (accountNumber.isEmpty()) {
            bankTransfer.accountNumberInput.setError("Required...");
            bankTransfer.accountNumberInput.requestFocus();
        } else {
            // The PIN is held on the activity and is null until one has been entered. It is
            // compared to the stored PIN ignoring case.
            String pin = bankTransfer.pinCode;
            if (pin == null) {
                Toast.makeText(bankTransfer, "Enter your pin", Toast.LENGTH_SHORT).show();
            } else if (!pin.equalsIgnoreCase(bankTransfer.preferences.getUserPin())) {
                Toast.makeText(bankTransfer, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
            } else {
                Helper.hideKeyboard(bankTransfer);
                bankTransfer.loading.show();
                JSONObject body = new JSONObject();
                try {
                    body.put("bank_name", bankTransfer.selectedBank);
                    body.put("ac_name", accountName);
                    body.put("ac_number", accountNumber);
                    body.put("district_name", district);
                    body.put("reference", reference);
                    body.put("amount", amount);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Kind 2 receives the JSON reply through onResponse, and kind 3 receives failures
                // through onErrorResponse.
                Request<JSONObject> request = new BankTransfer.TransferRequest(bankTransfer, bankTransfer.transferUrl, body, new BankTransferSubmitter(bankTransfer, 2), new BankTransferSubmitter(bankTransfer, 3));
                RequestQueue queue = Volley.newRequestQueue(bankTransfer);
                // This sets a 10000 ms first timeout with one retry; the 1f multiplier raises the
                // retry's timeout to 20000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                queue.add(request);
            }
        }
    }

    @Override
    public final void onResponse(JSONObject json) {
        BankTransfer bankTransfer = this.bankTransfer;
        try {
            // getBoolean throws when status is absent, sending control to the catch. The catch
            // toasts the reply's message or a fallback and still hides the loading dialog.
            if (json.getBoolean("status")) {
                // This is read before any field is cleared, so a successful reply without a
                // message leaves the form filled and goes to the catch.
                String message = json.getString("message");
                bankTransfer.accountNameInput.setText("");
                bankTransfer.accountNumberInput.setText("");
                bankTransfer.districtInput.setText("");
                bankTransfer.referenceInput.setText("");
                bankTransfer.amountInput.setText("");
                bankTransfer.pinDigit1.setText("");
                bankTransfer.pinDigit2.setText("");
                bankTransfer.pinDigit3.setText("");
                bankTransfer.pinDigit4.setText("");
                new Handler().postDelayed(new BankTransferToast(bankTransfer, message, 1), 0L);
            } else {
                // On failure the server's errors value is read as one string and shown both on the
                // amount field and as a toast.
                String errors = json.getString("errors");
                bankTransfer.amountInput.setError(errors);
                new Handler().postDelayed(new BankTransferToast(bankTransfer, errors, 0), 0L);
            }
            // Handler posts run in the order they are queued, so the toast comes before the dialog
            // is dismissed. Both run after this callback returns.
            new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 0), 0L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new BankTransferToast(bankTransfer, json.optString("message", "An error occurred while processing your request."), 0), 0L);
            new Handler().postDelayed(new BankTransferDismisser(bankTransfer, 0), 0L);
        }
    }
}
