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
 * Submit action, response listener and error listener of MobileBanking: firstField is the number,
 * secondField the amount, and the four-character entryCode the PIN, checked against user_pin.
 */
public final class ProgressCompleteListener implements OnProgressCompleteListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public final MobileBanking mobileBanking;

    public ProgressCompleteListener(MobileBanking mobileBanking) {
        this.mobileBanking = mobileBanking;
    }

    @Override
    public void onProgressComplete() {
        MobileBanking activity = this.mobileBanking;
        String number = util.TextUtil.trimmedText(activity.firstField);
        String amount = util.TextUtil.trimmedText(activity.secondField);
        if (number.isEmpty()) {
            activity.firstField.setError("Required...");
            activity.firstField.requestFocus();
        } else if (amount.isEmpty()) {
            activity.secondField.setError("Required...");
            activity.secondField.requestFocus();
        } else if (activity.entryCode == null) {
            Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
        } else if (!activity.entryCode.equalsIgnoreCase(activity.prefs.getUserPin())) {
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
                    new ProgressCompleteListener(activity), new ProgressCompleteListener(activity));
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
                activity.firstField.setText("");
                activity.secondField.setText("");
                activity.thirdField.setText("");
                activity.fourthField.setText("");
                activity.fifthField.setText("");
                activity.sixthField.setText("");
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } else {
                // The server's text is shown on the amount field and as a toast.
                String error = response.getString("errors");
                activity.secondField.setError(error);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            Toast.makeText(activity, response.optString("message", "An error occurred while processing your request."), Toast.LENGTH_SHORT).show();
        }
    }
}
