// Stand-in for the BDAutoPay SDK's payment view (com.codecollection.bdautopay.bdautopay), which is not served.
package com.codecollection.bdautopay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The payment view: a WebView for the checkout page with a progress view over it. The stand-in has
 * no checkout page: its service answers each payment at once, and the result goes to the listener.
 */
public class bdautopay extends FrameLayout {

    /** Told how a payment ended; transactionId is the payment's reference when it completed. */
    public interface OnPaymentListener {
        void onPaymentResult(boolean completed, String transactionId);
    }

    public final BDPayService service = new BDPayService();
    public final WebView webView;
    public final View progressView;
    public OnPaymentListener listener;

    public bdautopay(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(webView);
        addView(progressView);
    }

    public void setOnPaymentListener(OnPaymentListener listener) {
        this.listener = listener;
    }
}
