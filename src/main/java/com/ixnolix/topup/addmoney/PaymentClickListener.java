/*
 * Handles clicks on the AddmoneyActivity deposit form and the AddMoney auto-pay form, with kind
 * choosing both the action and the type the target is cast to. Kind 0 validates the deposit form
 * and checks the entered PIN against the stored one. It then posts the claim as JSON to
 * depositUrl, with AddmoneyResponseListener handling the reply. Kinds 1 and 2 close the activity
 * or copy the gateway number. Any other kind hides AddMoney's form, shows the embedded payment
 * view, and sends a payment request through the payment library's service.
 */
package com.ixnolix.topup.addmoney;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.codecollection.bdautopay.BDPayService;
import com.codecollection.bdautopay.PaymentCallback;
import com.codecollection.bdautopay.PaymentListener;
import com.codecollection.bdautopay.PaymentRequest;
import com.codecollection.bdautopay.PaymentWebViewClient;
import com.codecollection.bdautopay.bdautopay;
import com.ixnolix.topup.extras.Helper;
import com.ixnolix.topup.fragments.DashboardFragment;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * The target is AddmoneyActivity for kinds 0 to 2 and AddMoney for any other kind. A mismatched
    * target throws ClassCastException on click.
    */
   public final Object target;

   public PaymentClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0 -> {
            String depositAmount = util.TextUtil.trimmedText(((AddmoneyActivity) this.target).depositAmountInput);
            String amount = util.TextUtil.trimmedText(((AddmoneyActivity) this.target).amountInput);
            String senderNumber = util.TextUtil.trimmedText(((AddmoneyActivity) this.target).numberInput);
            String trxId = util.TextUtil.trimmedText(((AddmoneyActivity) this.target).trxIdInput);
            String pin = util.TextUtil.trimmedText(((AddmoneyActivity) this.target).pinInput);
            // Checks run in order and stop at the first failure, which marks that field and
            // focuses it. For example, a 10-character number fails before the transaction id is
            // looked at.
            if (senderNumber.length() != 11) {
               (((AddmoneyActivity) this.target).numberInput).setError("Number must be 11 digits...");
               (((AddmoneyActivity) this.target).numberInput).requestFocus();
            } else if (trxId.isEmpty()) {
               (((AddmoneyActivity) this.target).trxIdInput).setError("Enter transaction id...");
               (((AddmoneyActivity) this.target).trxIdInput).requestFocus();
            } else if (depositAmount.isEmpty()) {
               (((AddmoneyActivity) this.target).depositAmountInput).setError("Deposit amount is required");
               (((AddmoneyActivity) this.target).depositAmountInput).requestFocus();
            } else if (pin.length() != 4) {
               (((AddmoneyActivity) this.target).pinInput).setError("Pin must be 4 digits");
               (((AddmoneyActivity) this.target).pinInput).requestFocus();
            } else {
               Helper.hideKeyboard(((AddmoneyActivity) this.target));
               // Compares the raw field text, not the trimmed value used for the length check, so
               // a PIN with surrounding spaces fails here. The comparison ignores case.
               if (!((AddmoneyActivity) this.target).pinInput.getText().toString().equalsIgnoreCase(((AddmoneyActivity) this.target).preferenceManager.getUserPin())) {
                  Toast.makeText(((AddmoneyActivity) this.target), "Wrong Pin", Toast.LENGTH_SHORT).show();

                  (((AddmoneyActivity) this.target).pinInput).setError("Wrong Pin");

                  (((AddmoneyActivity) this.target).pinInput).requestFocus();
               } else {
                  (((AddmoneyActivity) this.target).loadingDialog).show();
                  // AddmoneyResponseListener dismisses the loading dialog shown above when a reply
                  // is refused or unreadable.
                  int gatewayId = ((AddmoneyActivity) this.target).gatewayId;
                  JSONObject body = new JSONObject();

                  try {
                     body.put("senderNumber", senderNumber);
                     body.put("trxID", trxId);
                     body.put("amount", amount);
                     body.put("send_amount", depositAmount);
                     body.put("from_currency", ((AddmoneyActivity) this.target).fromCurrency);
                     body.put("to_currency", ((AddmoneyActivity) this.target).toCurrency);
                     body.put("id", gatewayId);
                  } catch (JSONException e) {
                     throw new RuntimeException(e);
                  }

                  // The same listener class serves both roles. Kind 1 goes to its deposit-reply
                  // branch, and kind 2 is used only for errors, whose handling ignores kind.
                  AddmoneyActivity.BearerRequest request = new AddmoneyActivity.BearerRequest(((AddmoneyActivity) this.target), ((AddmoneyActivity) this.target).depositUrl, body, new AddmoneyResponseListener(((AddmoneyActivity) this.target), 1), new AddmoneyResponseListener(((AddmoneyActivity) this.target), 2));
                  // Each submit builds and starts a fresh Volley queue on the application context.
                  Volley.newRequestQueue(((AddmoneyActivity) this.target).getApplicationContext()).add(request);
               }
            }
         }
         case 1 -> {
            ((AddmoneyActivity) this.target).finish();
         }
         case 2 -> {
            Helper.copyToClipboard(((AddmoneyActivity) this.target), ((AddmoneyActivity) this.target).gatewayNumber);
         }
         default -> {
            // Only emptiness is checked here, but the untrimmed text is what gets sent as amount.
            // For example, " 50 " is sent with its spaces.
            if (((AddMoney) this.target).amountInput.getText().toString().trim().isEmpty()) {
               (((AddMoney) this.target).amountInput).setError("Deposit amount is required");
               (((AddMoney) this.target).amountInput).requestFocus();
            } else {
               Helper.hideKeyboard(((AddMoney) this.target).requireActivity());
               (((AddMoney) this.target).formLayout).setVisibility(View.GONE);
               ((AddMoney) this.target).autoPayView.setVisibility(View.VISIBLE);
               bdautopay autoPay = ((AddMoney) this.target).autoPayView;
               // Name and email are read from static fields of DashboardFragment rather than from
               // this screen.
               String customerName = DashboardFragment.userName;
               String customerEmail = DashboardFragment.userEmail;
               String amount = (((AddMoney) this.target).amountInput).getText().toString();
               autoPay.progressView.setVisibility(View.VISIBLE);
               // The web view client is set before the request is queued.
               autoPay.webView.setWebViewClient(new PaymentWebViewClient(autoPay));
               BDPayService service = autoPay.service;
               PaymentCallback callback = new PaymentCallback(autoPay, 0);
               JSONObject paymentData = new JSONObject();

               try {
                  // nextInt(15) + 65 gives an order id from 65 to 79: a draw of 0 yields 65 and a
                  // draw of 14 yields 79.
                  int orderId = (new Random()).nextInt(15) + 65;
                  paymentData.put("cus_name", customerName);
                  paymentData.put("cus_email", customerEmail);
                  paymentData.put("amount", amount);
                  StringBuilder webhookUrl = new StringBuilder();
                  webhookUrl.append("https://bdautopay.com/?wc-api=wc_bdautopay_gateway&order_id=");
                  webhookUrl.append(orderId);
                  paymentData.put("webhook_url", webhookUrl.toString());
                  paymentData.put("success_url", "https://bdautopay.com/success?response=success_response_data");
                  paymentData.put("cancel_url", "https://bdautopay.com/cancel?response=cancel_response_data");
               } catch (Exception e) {
                  // A failure while filling the data is only logged, and the request still goes
                  // out with whatever fields were set.
                  Log.e("BDPayService", "Error creating payment data", e);
               }

               // Both listener arguments wrap the same callback, so either outcome reaches
               // PaymentCallback kind 0. The request is queued on the service's own queue.
               PaymentRequest request = new PaymentRequest(service, paymentData, new PaymentListener(callback), new PaymentListener(callback));
               service.requestQueue().add(request);
            }
         }
      }

   }
}
