// Stand-in for the BDAutoPay SDK's reply listener, which is not served.
package com.codecollection.bdautopay;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Hands the service's answer, or its failure, to the payment's callback.
 */
public final class PaymentListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final PaymentCallback callback;

    public PaymentListener(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject answer) {
        callback.finish(answer.optBoolean("completed"), answer.optString("transaction_id", null));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.finish(false, null);
    }
}
