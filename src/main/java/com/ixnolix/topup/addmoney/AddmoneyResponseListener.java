/*
 * Handles the Volley replies for AddmoneyActivity, with kind choosing which reply an instance
 * expects. Kind 0 treats the reply as a currency list: it refills the activity's exchange-rate
 * table, currency map and spinner list, then selects the user's currency. Any other kind treats
 * the reply as the result of a deposit claim. On a failed request, a response body is read for
 * message and errors.session and shown in a dialog on 401 or a toast otherwise, and an error
 * without a response toasts the Volley message.
 */
package com.ixnolix.topup.addmoney;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.model.CurrencyItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddmoneyResponseListener implements Response.Listener, Response.ErrorListener {
   /**
    * 0 is for the currency list request, and other values are for the deposit request.
    * PaymentClickListener passes 1 as the reply listener and 2 as the error listener, and error
    * handling ignores kind.
    */
   public final int kind;
   public final AddmoneyActivity activity;

   public AddmoneyResponseListener(AddmoneyActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      NetworkResponse response = error.networkResponse;
      if (response != null) {
         String errorMessage = "An error occurred.";
         String errorValue = "";

         try {
            String jsonString = new String(response.data);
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
         }

         // Only a 401 opens the response dialog with the session detail. Other statuses just toast
         // the message.
         if (response.statusCode == 401) {
            activity.responseMessage.show();
            activity.responseMessage.setContent(errorMessage, errorValue);
            activity.responseMessage.setCloseAction(activity, activity.loadingDialog);
            Toast.makeText(activity, errorValue, Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(activity, "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
      }
   }

   @Override
   public void onResponse(Object result) {
      switch(this.kind) {
      case 0: {
         // Currency list with exchange rates
         JSONObject response = (JSONObject) result;
         try {
            Log.i("@@@", response.toString());
            // A reply with success false returns before anything is cleared, so the previous lists
            // and selection stay.
            if (!response.getBoolean("success")) {
               return;
            }

            JSONArray data = response.getJSONArray("data");
            String userCurrency = response.optString("user_currency_code", "BDT");
            HashMap rates = activity.exchangeRates;
            // All three collections are cleared before the loop, so a parse error midway leaves
            // them holding only the items read so far, and the adapter is not notified.
            rates.clear();
            HashMap currencies = activity.currencyMap;
            currencies.clear();
            activity.currencyList.clear();
            HashSet<String> codes = new HashSet<>();

            for (int i = 0; i < data.length(); i++) {
               JSONObject item = data.getJSONObject(i);
               String base = item.getString("base");
               String baseFlag = item.getString("base_flag");
               item.getString("base_symbol");
               // A base code always gets an entry with its flag, replacing any flagless entry that
               // an earlier item's rates created for the same code.
               currencies.put(base, new CurrencyItem(base, baseFlag));
               codes.add(base);
               JSONObject ratesObject = item.getJSONObject("rates");
               HashMap<String, Double> baseRates = new HashMap<>();
               Iterator<String> keys = ratesObject.keys();

               while(keys.hasNext()) {
                  String code = keys.next();
                  double rate = ratesObject.getDouble(code);
                  baseRates.put(code, rate);
                  // Quote codes seen only inside rates get a flagless CurrencyItem, and only when
                  // no entry exists yet, so a base entry's flag is kept.
                  if (!currencies.containsKey(code)) {
                     String.valueOf(rate);
                     currencies.put(code, new CurrencyItem(code, ""));
                  }

                  codes.add(code);
               }

               // Each base maps to its own code-to-rate map. For example, base USD with rates
               // {BDT: 110.0} is stored as rates[USD][BDT] = 110.0.
               rates.put(base, baseRates);
            }

            // The list follows HashSet iteration order, not the reply's order. Every code in codes
            // was also put in the map, so the null check skips nothing here.
            for (String code : codes) {
               CurrencyItem currencyItem = (CurrencyItem) currencies.get(code);
               if (currencyItem != null) {
                  activity.currencyList.add(currencyItem);
               }
            }

            activity.currencyAdapter.notifyDataSetChanged();

            // Select the user's currency in the spinner
            int selection = 0;
            // Keeps the last index whose code equals userCurrency, which is BDT when the reply
            // omits it. If none matches, position 0 is selected.
            for (int i = 0; i < activity.currencyList.size(); i++) {
               if (activity.currencyList.get(i).code.equals(userCurrency)) {
                  selection = i;
               }

               activity.currencyList.get(i).code.equals("BDT");
            }

            activity.currencySpinner.setSelection(selection);
         } catch (JSONException e) {
            Log.e("Error", "Error parsing response: " + e.getMessage());
         }
         return;
      }
      default: {
         JSONObject response = (JSONObject) result;
         try {
            // On a true status the message goes to DepositResultTask with kind 7, run 500 ms
            // later.
            if (response.getBoolean("status")) {
               String message = response.getString("message");
               (new Handler()).postDelayed(new DepositResultTask(activity, message, 7), 500L);
            } else {
               // A refused claim closes the loading and shows the errors, or the message.
               activity.loadingDialog.dismiss();
               // Prefers errors, then message, then a fixed text. optString turns a non-string
               // errors value into its string form.
               Toast.makeText(activity, response.optString("errors", response.optString("message", "An error occurred while processing your request.")), Toast.LENGTH_SHORT).show();
               Log.e("@@@", "Res Error: " + response);
            }
         } catch (JSONException e) {
            // A reply without a boolean status, or with a true status but no message, lands here
            // and closes the loading dialog.
            Log.e("@@@", "Error1: " + e.getMessage());
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, response.optString("message", "An error occurred while processing your request."), Toast.LENGTH_SHORT).show();
         }
      }
      }
   }
}
