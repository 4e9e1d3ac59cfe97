// Stand-in for the BDAutoPay SDK's create-payment request, which is not served.
package com.codecollection.bdautopay;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Posts a payment (cus_name, cus_email, amount and the return URLs) to the service.
 */
public final class PaymentRequest extends JsonObjectRequest {
    public PaymentRequest(BDPayService service, JSONObject paymentData, PaymentListener listener, PaymentListener errorListener) {
        super(Request.Method.POST, "bdautopay:payment", paymentData, listener, errorListener);
    }
}
