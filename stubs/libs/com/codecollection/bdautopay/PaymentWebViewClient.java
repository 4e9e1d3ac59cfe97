// Stand-in for the BDAutoPay SDK's WebViewClient of the checkout page, which is not served.
package com.codecollection.bdautopay;

import android.webkit.WebViewClient;

/**
 * The payment view's page client. The stand-in loads no checkout page, so it has nothing to watch.
 */
public final class PaymentWebViewClient extends WebViewClient {
    public final bdautopay view;

    public PaymentWebViewClient(bdautopay view) {
        this.view = view;
    }
}
