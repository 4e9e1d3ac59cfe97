package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.codecollection.modernbutton.OnProgressCompleteListener;
import com.ixnolix.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submit action, response listener and error listener of the mobile recharge screen (Recharge).
 * Like SendMoneyCallbacks it has no mode, so every instance runs the full error handling.
 */
public final class RechargeCallbacks implements OnProgressCompleteListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public final Recharge recharge;

    public RechargeCallbacks(Recharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onProgressComplete() {
        String number = util.TextUtil.trimmedText(recharge.phoneInput);
        String amount = util.TextUtil.trimmedText(recharge.amountInput);
        // Only the first empty field is flagged and focused.
        if (number.isEmpty()) {
            recharge.phoneInput.setError("Required...");
            recharge.phoneInput.requestFocus();
        } else if (amount.isEmpty()) {
            recharge.amountInput.setError("Required...");
            recharge.amountInput.requestFocus();
        } else if (recharge.pinCode == null) {
            Toast.makeText(recharge, "Enter your pin", Toast.LENGTH_SHORT).show();
        } else if (!recharge.pinCode.equalsIgnoreCase(recharge.preferenceManager.getUserPin())) {
            Toast.makeText(recharge, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Helper.hideKeyboard(recharge);
            // RechargeDismissTask closes this from the response or the error path.
            recharge.loading.show();

            JSONObject body = new JSONObject();
            try {
                body.put("number", number);
                body.put("amount", amount);
                body.put("type", recharge.accountType);
                body.put("operator", recharge.operatorName);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Recharge.RechargeRequest request = new Recharge.RechargeRequest(recharge, recharge.requestUrl, body, new RechargeCallbacks(recharge), new RechargeCallbacks(recharge));
            RequestQueue queue = Volley.newRequestQueue(recharge);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            queue.add(request);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        recharge.responseMsg.showError(recharge, error, recharge.loading);
        new Handler().postDelayed(new RechargeDismissTask(recharge, 1), 100L);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // A missing status or message throws into the catch, which shows the reply's message,
            // or a general one, and closes the dialog.
            if (jsonObject.getBoolean("status")) {
                String message = jsonObject.getString("message");
                recharge.phoneInput.setText("");
                recharge.amountInput.setText("");
                recharge.pinDigit1.setText("");
                recharge.pinDigit2.setText("");
                recharge.pinDigit3.setText("");
                recharge.pinDigit4.setText("");
                new Handler().postDelayed(new RechargeToastTask(recharge, message, 0), 100L);
            } else {
                // The server's text is shown on the amount field and as a toast.
                String error = jsonObject.getString("errors");
                recharge.amountInput.setError(error);
                new Handler().postDelayed(new RechargeToastTask(recharge, error, 1), 100L);
            }
            new Handler().postDelayed(new RechargeDismissTask(recharge, 0), 100L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new RechargeToastTask(recharge, jsonObject.optString("message", "An error occurred while processing your request."), 1), 100L);
            new Handler().postDelayed(new RechargeDismissTask(recharge, 0), 100L);
        }
    }
}
