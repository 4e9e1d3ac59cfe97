/*
 * Handles the replies of Volley requests made from AddMoney, with kind fixed at construction. As a
 * reply listener it reads status, clears the amount field on success, and hands the message or the
 * errors text to AutoAddMoneyResultTask 100 ms later; that task closes the loading dialog and
 * shows the outcome. As an error listener, kind 0 parses message and errors.session from the body
 * and ends by scheduling DismissTask kind 4. Any other kind closes the loading dialog at once and
 * toasts a fixed network error.
 */
package com.ixnolix.topup.addmoney;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoAddMoneyListener implements Response.ErrorListener, Response.Listener {
   public final int kind;
   public final AddMoney money;

   public AutoAddMoneyListener(AddMoney money, int kind)  {
      this.kind = kind;
      this.money = money;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      switch(this.kind) {
      case 0: {
         NetworkResponse response = error.networkResponse;
         if (response != null) {
            String errorMessage = "An error occurred.";
            // Left empty unless the body holds errors.session.
            String errorValue = "";

            try {
               String jsonString = new String(response.data, StandardCharsets.UTF_8);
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

            // A 401 fills the shared response dialog with the message and session detail, while
            // other statuses only toast.
            if (response.statusCode == 401) {
               (this.money.responseMessage).show();
               (this.money.responseMessage).setContent(errorMessage, errorValue);
               (this.money.responseMessage).setCloseAction(this.money.getActivity(), this.money.loadingDialog);
               Toast.makeText(this.money.getContext(), errorValue, Toast.LENGTH_SHORT).show();
               Log.e("@@@", errorValue);
            } else {
               Toast.makeText(this.money.getContext(), "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
               Log.e("@@@", "Error: " + errorMessage);
            }
         } else {
            String networkError = "Network error: " + error.getMessage();
            Toast.makeText(this.money.getContext(), networkError, Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
         }

         (new Handler()).postDelayed(new DismissTask(4, this.money), 100L);
         return;
      }
      default:
         this.money.loadingDialog.dismiss();
         Log.e("@@@", "Error2: " + error.toString());
         Toast.makeText(this.money.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onResponse(Object result) {
      JSONObject response = (JSONObject) result;

      try {
         // Result task kind 0 shows the success dialog, and kind 1 shows the failure one.
         if (response.getBoolean("status")) {
            String message = response.getString("message");
            (this.money.amountInput).setText("");
            (new Handler()).postDelayed(new AutoAddMoneyResultTask(this.money, message, 0), 100L);
         } else {
            // getString throws when errors is missing, sending the reply to the catch, which falls
            // back to message or a fixed text.
            String errors = response.getString("errors");
            (new Handler()).postDelayed(new AutoAddMoneyResultTask(this.money, errors, 1), 100L);
         }
      } catch (JSONException e) {
         Log.e("@@@", "Error1: " + e.getMessage());
         (new Handler()).postDelayed(new AutoAddMoneyResultTask(this.money, response.optString("message", "An error occurred while processing your request."), 1), 100L);
      }

   }
}
