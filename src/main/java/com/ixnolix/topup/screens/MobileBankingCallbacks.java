package com.ixnolix.topup.screens;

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
 * Submit action, response listener and error listener of MobileBanking. The four-character pinCode
 * is checked against user_pin.
 */
public final class MobileBankingCallbacks implements OnProgressCompleteListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public final MobileBanking mobileBanking;

    public MobileBankingCallbacks(MobileBanking mobileBanking) {
        this.mobileBanking = mobileBanking;
    }

    @Override
    public void onProgressComplete() {
        MobileBanking activity = this.mobileBanking;
        String number = util.TextUtil.trimmedText(activity.numberInput);
        String amount = util.TextUtil.trimmedText(activity.amountInput);
        if (number.isEmpty()) {
            activity.numberInput.setError("Required...");
            activity.numberInput.requestFocus();
        } else if (amount.isEmpty()) {
            activity.amountInput.setError("Required...");
            activity.amountInput.requestFocus();
        } else if (activity.pinCode == null) {
            Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
        } else if (!activity.pinCode.equalsIgnoreCase(activity.prefs.getUserPin())) {
            Toast.makeText(activity, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Helper.hideKeyboard(activity);
            activity.loading.show();

            JSONObject body = new JSONObject();
            try {
                body.put("service", activity.serviceName);
                body.put("number", number);
                body.put("amount", amount);
                body.put("type", activity.accountType);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            MobileBanking.TransferRequest request = new MobileBanking.TransferRequest(activity, activity.apiUrl, body,
                    new MobileBankingCallbacks(activity), new MobileBankingCallbacks(activity));
            RequestQueue queue = Volley.newRequestQueue(activity);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            queue.add(request);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MobileBanking activity = this.mobileBanking;
        activity.loading.dismiss();
        activity.responseMsg.showError(activity, error, activity.loading);
    }

    @Override
    public void onResponse(JSONObject response) {
        MobileBanking activity = this.mobileBanking;
        activity.loading.dismiss();
        try {
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                activity.numberInput.setText("");
                activity.amountInput.setText("");
                activity.pinDigit1.setText("");
                activity.pinDigit2.setText("");
                activity.pinDigit3.setText("");
                activity.pinDigit4.setText("");
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {
                // The server's text is shown on the amount field and as a toast.
                String error = response.getString("errors");
                activity.amountInput.setError(error);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            Toast.makeText(activity, response.optString("message", "An error occurred while processing your request."), Toast.LENGTH_SHORT).show();
        }
    }
}
