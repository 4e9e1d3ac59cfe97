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
 * Sends the payment requests of one payment view. There is no payment service here, so every
 * payment answers not completed, unless a test has called markNextPaymentPaid on this service.
 */
public final class BDPayService {
    private String paidTransaction;
    private RequestQueue requestQueue;

    /** The queue of payment requests, started on first use. */
    public RequestQueue requestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new Answers(), 1);
            requestQueue.start();
        }
        return requestQueue;
    }

    /** For tests only: the next payment of this service completes, with this transaction id. */
    public synchronized void markNextPaymentPaid(String transactionId) {
        paidTransaction = transactionId;
    }

    private synchronized String takePaid() {
        String transactionId = paidTransaction;
        paidTransaction = null;
        return transactionId;
    }

    /** Answers a payment request as {"completed": bool, "transaction_id": str}. */
    private final class Answers implements Network {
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
