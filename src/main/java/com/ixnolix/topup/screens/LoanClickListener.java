/*
 * Click handler for the loan screen: kind 0 submits a loan application, and any other kind closes
 * the screen. A submission needs an amount and a duration, each held in element 0 of an array
 * owned by the activity. It shows the progress dialog, turns duration labels such as "12 Months"
 * into their number, and posts amount, month and interest as JSON through
 * LoanActivity.ApplyRequest. A single type, LoanResponseCallback, handles both the reply and the
 * error.
 */
package com.ixnolix.topup.screens;

import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoanClickListener implements View.OnClickListener {

    public final int kind;
    public final LoanActivity activity;

    public LoanClickListener(LoanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LoanActivity loanActivity = this.activity;
                String amount = loanActivity.selectedAmount[0];

                // Null means the user has not picked a value yet. The checks return before the
                // dialog is shown or any request is made.
                if (amount == null) {
                    Toast.makeText(loanActivity, "Select loan amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                String duration = loanActivity.selectedDuration[0];
                if (duration == null) {
                    Toast.makeText(loanActivity, "Select duration", Toast.LENGTH_SHORT).show();
                    return;
                }

                loanActivity.progressDialog.show();

                String amountStr = loanActivity.selectedAmount[0];
                String durationStr = loanActivity.selectedDuration[0];
                String interestStr = loanActivity.interest;

                // Normalize duration string
                String normalizedDuration = durationStr;
                // Only the four listed labels are converted, ignoring case. For example, "12
                // months" becomes "12", while any other text is sent unchanged.
                if (normalizedDuration.equalsIgnoreCase("9 Months")) {
                    normalizedDuration = "9";
                }
                if (normalizedDuration.equalsIgnoreCase("12 Months")) {
                    normalizedDuration = "12";
                }
                if (normalizedDuration.equalsIgnoreCase("18 Months")) {
                    normalizedDuration = "18";
                }
                if (normalizedDuration.equalsIgnoreCase("24 Months")) {
                    normalizedDuration = "24";
                }

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("amount", amountStr);
                    jsonBody.put("month", normalizedDuration);
                    jsonBody.put("interest", interestStr);
                } catch (JSONException e) {
                    // A JSONException here is rethrown unchecked, which would leave the progress
                    // dialog showing.
                    throw new RuntimeException(e);
                }

                Request<JSONObject> jsonRequest = new LoanActivity.ApplyRequest(loanActivity,
                        loanActivity.loanUrl,
                        jsonBody,
                        new LoanResponseCallback(loanActivity),
                        new LoanResponseCallback(loanActivity));

                // Caching is turned off for this request, and the queue's cache is cleared right
                // after adding, so no stored reply is reused.
                jsonRequest.setShouldCache(false);

                RequestQueue queue = Volley.newRequestQueue(loanActivity.getApplicationContext());
                // The request has a 10-second timeout, one retry and a backoff multiplier of 1.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
                queue.add(jsonRequest);
                queue.getCache().clear();
                break;
            }
            default: {
                this.activity.finish();
                break;
            }
        }
    }
}
