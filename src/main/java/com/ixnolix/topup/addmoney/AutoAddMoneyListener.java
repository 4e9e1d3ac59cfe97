package com.ixnolix.topup.addmoney;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import v0.g_2;
import v0.l_2;
import v0.m_2;
import v0.o_2;

public final class AutoAddMoneyListener implements l_2, m_2 {
   public final int kind;
   public final AutoAddMoney money;

   public AutoAddMoneyListener(AutoAddMoney money, int kind)  {
      this.kind = kind;
      this.money = money;
   }

   @Override
   public void c(o_2 error) {
      switch(this.kind) {
      case 0: {
         g_2 response = error.f;
         if (response != null) {
            String errorMessage = "An error occurred.";
            String errorValue = "";

            try {
               String jsonString = new String(response.b, StandardCharsets.UTF_8);
               JSONObject jsonObject = new JSONObject(jsonString);
               errorMessage = jsonObject.optString("message", "An error occurred.");
               if (jsonObject.has("errors")) {
                  JSONObject errorsObject = jsonObject.getJSONObject("errors");
                  if (errorsObject.has("session")) {
                     errorValue = errorsObject.getString("session");
                  }
               }
            } catch (JSONException e) {
               e.printStackTrace();
               Log.e("@@@", e.getMessage());
            }

            if (response.a == 401) {
               (this.money.responseMessage).show();
               (this.money.responseMessage).setContent(errorMessage, errorValue);
               (this.money.responseMessage).setCloseAction(this.money.k(), this.money.loadingDialog);
               Toast.makeText(this.money.m(), errorValue, Toast.LENGTH_SHORT).show();
               Log.e("@@@", errorValue);
            } else {
               Toast.makeText(this.money.m(), "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
               Log.e("@@@", "Error: " + errorMessage);
            }
         } else {
            String networkError = "Network error: " + error.getMessage();
            Toast.makeText(this.money.m(), networkError, Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
         }

         (new Handler()).postDelayed(new DismissTask(4, this.money), 100L);
         return;
      }
      default:
         this.money.loadingDialog.dismiss();
         Log.e("@@@", "Error2: " + error.toString());
         Toast.makeText(this.money.m(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void d(Object result) {
      JSONObject response = (JSONObject) result;

      try {
         if (response.getBoolean("status")) {
            String message = response.getString("message");
            (this.money.amountInput).setText("");
            (new Handler()).postDelayed(new AutoAddMoneyResultTask(this.money, message, 0), 100L);
         } else {
            String errors = response.getString("errors");
            (new Handler()).postDelayed(new AutoAddMoneyResultTask(this.money, errors, 1), 100L);
         }
      } catch (JSONException e) {
         Log.e("@@@", "Error1: " + e.getMessage());
      }

   }
}
