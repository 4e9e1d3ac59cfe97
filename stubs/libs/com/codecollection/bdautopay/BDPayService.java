// Stand-in for the BDAutoPay SDK's payment service ("BDPayService"), which is not served.
package com.codecollection.bdautopay;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends payment requests. There is no payment service here, so every payment answers not
 * completed, unless a test has called markNextPaymentPaid.
 */
public final class BDPayService {
    private static String paidTransaction;

    public final RequestQueue requestQueue = new RequestQueue(new NoCache(), new Answers(), 1);

    BDPayService() {
        requestQueue.start();
    }

    /** For tests only: the next payment completes, with this transaction id. */
    public static synchronized void markNextPaymentPaid(String transactionId) {
        paidTransaction = transactionId;
    }

    private static synchronized String takePaid() {
        String transactionId = paidTransaction;
        paidTransaction = null;
        return transactionId;
    }

    /** Answers a payment request as {"completed": bool, "transaction_id": str}. */
    private static final class Answers implements Network {
        @Override
        public NetworkResponse performRequest(Request<?> request) {
            String transactionId = takePaid();
            try {
                JSONObject answer = new JSONObject().put("completed", transactionId != null).put("transaction_id", transactionId);
                return new NetworkResponse(answer.toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
