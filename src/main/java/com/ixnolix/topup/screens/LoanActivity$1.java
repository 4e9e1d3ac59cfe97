package com.ixnolix.topup.screens;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * The loan application request: a POST of the chosen amount, month and interest.
 */
class LoanActivity$1 extends TokenRequest {

    public LoanActivity$1(LoanActivity activity, String url, JSONObject body, LoanResponseCallback listener, LoanResponseCallback errorListener) {
        super(Request.Method.POST, url, body, activity.preferences, listener, errorListener);
    }
}
