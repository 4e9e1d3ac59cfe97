// Stand-in for the BDAutoPay SDK's payment callback, which is not served.
package com.codecollection.bdautopay;

import android.view.View;

/**
 * Ends a payment of the view: hides the progress and tells the view's listener the result. kind 0
 * is a new payment, the only kind used.
 */
public final class PaymentCallback {
    public final bdautopay view;
    public final int kind;

    public PaymentCallback(bdautopay view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void finish(boolean completed, String transactionId) {
        view.progressView.setVisibility(View.GONE);
        if (view.listener != null) {
            view.listener.onPaymentResult(completed, transactionId);
        }
    }
}
