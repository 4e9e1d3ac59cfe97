/*
 * Handles the two buttons of a DrivePurchase dialog, chosen by the integer mode. Mode 0 validates
 * the entered number and PIN, then submits the purchase, and every other mode only dismisses the
 * dialog. A valid submission closes the dialog and shows its loading dialog. It then builds a JSON
 * body from the dialog's package id, number and amount, and queues a DrivePurchase.PurchaseRequest
 * with Volley. Two PurchaseResponseListener instances, with modes 1 and 2, receive the outcome.
 */
package com.ixnolix.topup.extras;

import android.view.View;

import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseClickListener implements View.OnClickListener {
    public final DrivePurchase dialog;
    public final int mode;

    public PurchaseClickListener(DrivePurchase dialog, int mode){
        this.mode = mode;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        switch (this.mode){
            case 0:
                DrivePurchase dialog = this.dialog;
                // The number is read from amountInput and the PIN from phoneInput, and the errors
                // below are set on those same fields.
                final String number = dialog.amountInput.getText().toString();
                final String pin = dialog.phoneInput.getText().toString();
                // Only lengths are checked, 11 characters for the number and 4 for the PIN. The
                // first check that fails sets its error and stops, so a 10-character number never
                // reaches the PIN checks.
                if (number.length() != 11) {
                    dialog.amountInput.setError("Number must be 11 digits");
                    dialog.amountInput.requestFocus();
                } else if (pin.length() != 4) {
                    dialog.phoneInput.setError("Pin must be 4 digits");
                    dialog.phoneInput.requestFocus();
                } else if(!dialog.prefs.getUserPin().equalsIgnoreCase(pin)){
                    dialog.phoneInput.setError("You entered wrong pin");
                    dialog.phoneInput.requestFocus();
                } else {
                    dialog.dismiss();
                    dialog.loadingDialog.show();
                    int id = dialog.packageId;

                    // Prepare JSON body
                    JSONObject requestBody = new JSONObject();
                    try {
                        requestBody.put("package_id", id);
                        requestBody.put("number", number);
                        requestBody.put("amount", dialog.amount);
                    } catch (JSONException e) {
                        // A JSONException is rethrown as an unchecked RuntimeException, so no
                        // request is queued.
                        throw new RuntimeException(e);
                    }

                    // Build the purchase request
                    DrivePurchase.PurchaseRequest jsonObjectRequest = new DrivePurchase.PurchaseRequest(
                            this.dialog,
                            dialog.purchaseEndpoint,
                            requestBody,
                            new PurchaseResponseListener(dialog, 1),
                            new PurchaseResponseListener(dialog, 2)
                    );

                    // Send the request
                    Volley.newRequestQueue(dialog.getContext()).add(jsonObjectRequest);
                }
                break;
            // Any mode other than 0 closes the dialog without sending anything.
            default:
                 this.dialog.dismiss();
                 break;
        }
    }
}
