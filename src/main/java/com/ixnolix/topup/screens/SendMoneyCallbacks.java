/*
 * Runs the send-money form. When the submit button completes, the account number and amount are
 * checked and the PIN is matched against the stored one. A JSON body is then posted through
 * SendMoneyRequest with the loading dialog shown. The same class, with no mode, receives both the
 * reply and the failure, and each path ends by posting SendMoneyDismiss after 100 ms alongside a
 * toast.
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

public final class SendMoneyCallbacks implements OnProgressCompleteListener, Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Every instance behaves the same way. The form, PIN fields, dialogs and sendUrl are all read
     * from this activity.
     */
    public final SendMoney activity;

    public SendMoneyCallbacks(SendMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressComplete() {
        String accountNumber = util.TextUtil.trimmedText(activity.accountNumberInput);
        String amount = util.TextUtil.trimmedText(activity.amountInput);
        // The account number is checked first. With both fields empty, only it is flagged and
        // focused, and nothing is sent.
        if (accountNumber.isEmpty()) {
            activity.accountNumberInput.setError("Required...");
            activity.accountNumberInput.requestFocus();
        } else if (amount.isEmpty()) {
            activity.amountInput.setError("Required...");
            activity.amountInput.requestFocus();
        } else {
            // The PIN is checked only once both fields are filled. A null pinCode means no PIN
            // was entered, and nothing is sent.
            if (activity.pinCode == null) {
                Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
            } else if (!activity.pinCode.equalsIgnoreCase(activity.preferenceManager.getUserPin())) {
                Toast.makeText(activity, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
            } else {
                Helper.hideKeyboard(activity);
                activity.loading.show();

                JSONObject body = new JSONObject();

                try {
                    // The keys ac_number and amount carry the input text as strings.
                    body.put("ac_number", accountNumber);
                    body.put("amount", amount);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // Two fresh instances are passed as the request's listeners. Since they hold only
                // the activity, either one could serve both roles.
                SendMoney.SendMoneyRequest request = new SendMoney.SendMoneyRequest(activity,
                        activity.sendUrl, body, new SendMoneyCallbacks(activity), new SendMoneyCallbacks(activity));

                RequestQueue queue = Volley.newRequestQueue(activity);
                // The first timeout is 10 s, with one retry whose timeout grows to 20 s because
                // the multiplier is 1.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                queue.add(request);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // The body is read only when an HTTP reply exists. Example: status 500 with
        // {"message":"Limit reached"} toasts "Error: Limit reached", while a body that is not JSON
        // leaves "An error occurred.".
        if (networkResponse != null) {
            String msg = "An error occurred.";

            String session = "";

            try {
                String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);

                JSONObject jsonObject = new JSONObject(jsonString);

                msg = jsonObject.optString("message", "An error occurred.");

                if (jsonObject.has("errors")) {
                    JSONObject errors = jsonObject.getJSONObject("errors");
                    if (errors.has("session")) {
                        session = errors.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only a 401 opens responseMsg with the message and session and links its close action
            // to the loading dialog.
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
        // Mode 1 dismisses the loading dialog just as mode 0 does, and this line runs on every
        // failure path.
        new Handler().postDelayed(new SendMoneyDismiss(activity, 1), 100L);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = (JSONObject) response;

        try {
            // A missing status or message throws into the catch, which shows the reply's message,
            // or a general one, and closes the dialog.
            boolean status = jsonObject.getBoolean("status");

            if (status) {
                String message = jsonObject.getString("message");
                // On success, both inputs and the four PIN digits are cleared.
                activity.accountNumberInput.setText("");
                activity.amountInput.setText("");
                activity.pinDigit1.setText("");
                activity.pinDigit2.setText("");
                activity.pinDigit3.setText("");
                activity.pinDigit4.setText("");
                new Handler().postDelayed(new SendMoneyToast(activity, message, 0), 100L);
            } else {
                String error = jsonObject.getString("errors");
                // On failure, the errors text marks the amount field and is toasted, and the
                // inputs are kept.
                activity.amountInput.setError(error);
                new Handler().postDelayed(new SendMoneyToast(activity, error, 1), 100L);
            }
            new Handler().postDelayed(new SendMoneyDismiss(activity, 0), 100L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new SendMoneyToast(activity, jsonObject.optString("message", "An error occurred while processing your request."), 1), 100L);
            new Handler().postDelayed(new SendMoneyDismiss(activity, 0), 100L);
        }
    }
}
