package com.ixnolix.topup.addmoney;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.codecollection.bdautopay.bdautopay;
import com.ixnolix.topup.extras.Helper;
import com.ixnolix.topup.fragments.DashboardFragment;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import v0.k_2;

public final class PaymentClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public PaymentClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0 -> {
            String depositAmount = A1.c_2.f(((AddmoneyActivity) this.target).depositAmountInput);
            String amount = A1.c_2.f(((AddmoneyActivity) this.target).amountInput);
            String senderNumber = A1.c_2.f(((AddmoneyActivity) this.target).numberInput);
            String trxId = A1.c_2.f(((AddmoneyActivity) this.target).trxIdInput);
            String pin = A1.c_2.f(((AddmoneyActivity) this.target).pinInput);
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
               if (!((AddmoneyActivity) this.target).pinInput.getText().toString().equalsIgnoreCase(((AddmoneyActivity) this.target).preferenceManager.getPin())) {
                  Toast.makeText(((AddmoneyActivity) this.target), "Wrong Pin", Toast.LENGTH_SHORT).show();

                  (((AddmoneyActivity) this.target).pinInput).setError("Wrong Pin");

                  (((AddmoneyActivity) this.target).pinInput).requestFocus();
               } else {
                  (((AddmoneyActivity) this.target).loadingDialog).show();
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

                  AddmoneyActivity$1 request = new AddmoneyActivity$1(((AddmoneyActivity) this.target), ((AddmoneyActivity) this.target).depositUrl, body, new AddmoneyResponseListener(((AddmoneyActivity) this.target), 1), new AddmoneyResponseListener(((AddmoneyActivity) this.target), 2));
                  s4.d_2.B(((AddmoneyActivity) this.target).getApplicationContext()).a(request);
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
            if (((AutoAddMoney) this.target).amountInput.getText().toString().trim().isEmpty()) {
               (((AutoAddMoney) this.target).amountInput).setError("Deposit amount is required");
               (((AutoAddMoney) this.target).amountInput).requestFocus();
            } else {
               Helper.hideKeyboard(((AutoAddMoney) this.target).L());
               (((AutoAddMoney) this.target).formLayout).setVisibility(View.GONE);
               ((AutoAddMoney) this.target).autoPayView.setVisibility(View.VISIBLE);
               bdautopay autoPay = ((AutoAddMoney) this.target).autoPayView;
               String customerName = DashboardFragment.userName;
               String customerEmail = DashboardFragment.userEmail;
               String amount = (((AutoAddMoney) this.target).amountInput).getText().toString();
               autoPay.j.setVisibility(View.VISIBLE);
               autoPay.i.setWebViewClient(new X0.d_2(autoPay));
               A1.g_2 service = autoPay.g;
               X0.e callback = new X0.e(autoPay, 0);
               JSONObject paymentData = new JSONObject();

               try {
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
                  Log.e("BDPayService", "Error creating payment data", e);
               }

               X0.c_2 request = new X0.c_2(service, paymentData, new X0.a_2(callback), new X0.a_2(callback));
               ((k_2) service.h_2).a(request);
            }
         }
      }

   }
}
