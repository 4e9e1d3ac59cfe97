/*
 * Receives the JSON reply or the network error of a purchase request made from a DrivePurchase
 * dialog. If "status" is true, it clears both inputs and toasts "message" 1500 ms later. If
 * "status" is false, it toasts the "errors" string after the same delay. In both cases
 * ToastMessageRunnable also dismisses the loading dialog. On a network error, mode 0 only toasts
 * the error text, while other modes also dismiss the loading dialog.
 */
package com.ixnolix.topup.extras;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The purchase request gets two instances, with modes 1 and 2. Mode only affects onErrorResponse; onResponse behaves the
 * same for every mode.
 */
public final class PurchaseResponseListener implements Response.ErrorListener, Response.Listener {
    public final DrivePurchase dialog;
    public final int mode;

    public PurchaseResponseListener(DrivePurchase dialog, int mode){
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object response) {
        // A missing "status", "message" or "errors" key throws JSONException, which is only
        // logged, so no toast is posted and the loading dialog stays shown.
        JSONObject jsonResponse = (JSONObject) response;
        final DrivePurchase dialog = this.dialog;
        try {
            // getBoolean also accepts the strings "true" and "false" in any letter case.
            Boolean status = jsonResponse.getBoolean("status");
            if(status) {
                String message = jsonResponse.getString("message");
                    // Clear the inputs
                    this.dialog.amountInput.setText("");
                    this.dialog.phoneInput.setText("");
                    // Show a success message
                    new Handler().postDelayed(new ToastMessageRunnable(dialog, message, 0), 1500);
            } else {
                String errors = jsonResponse.getString("errors");
                // Use Handler to post to the main thread
                new Handler().postDelayed(new ToastMessageRunnable(dialog, errors, 1), 1500);
            }
        }catch (JSONException e){
            // Log the error
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Instances built with modes 1 and 2 both take the default branch.
        switch (this.mode){
            case 0:
                Toast.makeText(dialog.getContext(),
                        "Network error: " + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                dialog.loadingDialog.dismiss();
                // Log the error
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(dialog.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
