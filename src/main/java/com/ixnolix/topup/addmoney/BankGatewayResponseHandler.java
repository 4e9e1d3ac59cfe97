/*
 * Parses the replies to BankGatewayActivity's requests and writes the results straight into that
 * activity's dialogs, collections, adapter and spinner. Failures go through onErrorResponse, which
 * reads a message and an optional errors.session text from the error body. It then opens the
 * session dialog on a 401 and shows a toast otherwise. Successful replies go through onResponse,
 * where a deposit-status reply posts a DepositResultTask and a rate list rebuilds currencyRates,
 * currencyMap and currencyList before reselecting the spinner. Those activity fields are
 * dereferenced directly, so they must be set up before any reply arrives.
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

/**
 * Handles both outcomes of a request for BankGatewayActivity. mode selects how onResponse() reads a result:
 * 0 for the status/message reply, any other value for the currency-rate list.
 */
public final class BankGatewayResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Fixed at construction; only onResponse reads it, so onErrorResponse behaves the same
     * whichever mode this instance was built with.
     */
    public final int mode;
    public final BankGatewayActivity activity;

    public BankGatewayResponseHandler(BankGatewayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BankGatewayActivity bankGatewayActivity = this.activity;
        NetworkResponse response = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP reply came back, such as on a timeout or
        // no connection, which falls through to the network-error toast at the end.
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                // The body is decoded with the platform default charset. A body that is not JSON
                // only prints a stack trace, so message keeps its default, sessionError stays
                // empty and the status check below still runs.
                String body = new String(response.data);
                JSONObject json = new JSONObject(body);
                message = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) {
                        sessionError = errors.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only a 401 opens the responseMessage dialog, whose close action is given the
            // activity and its loading dialog; the toast repeats the session text, which is empty
            // when the body had no errors.session.
            if (response.statusCode == 401) {
                bankGatewayActivity.responseMessage.show();
                bankGatewayActivity.responseMessage.setContent(message, sessionError);
                bankGatewayActivity.responseMessage.setCloseAction(bankGatewayActivity, bankGatewayActivity.loadingDialog);
                Toast.makeText(bankGatewayActivity, sessionError, 0).show();
                return;
            }
            Toast.makeText(bankGatewayActivity, "Error: " + message, 0).show();
            return;
        }
        Toast.makeText(bankGatewayActivity, "Network error: " + error.getMessage(), 0).show();
    }

    @Override
    public final void onResponse(Object response) {
        BankGatewayActivity bankGatewayActivity = this.activity;
        switch (this.mode) {
            case 0: {
                JSONObject result = (JSONObject) response;
                try {
                    // getBoolean throws when status is missing or not boolean; that lands in the
                    // catch, which closes the loading and shows the message, or a general one.
                    if (result.getBoolean("status")) {
                        // On success the message and code 8 go to a DepositResultTask, posted 100
                        // ms later through a Handler on the calling thread's looper; the loading
                        // dialog is not dismissed on this path.
                        new Handler().postDelayed(new DepositResultTask(bankGatewayActivity, result.getString("message"), 8), 100L);
                        return;
                    } else {
                        // A false status closes the loading and shows the errors, or the message.
                        // The body is logged only when it carries errors.
                        bankGatewayActivity.loadingDialog.dismiss();
                        // The toast falls back from errors to message to a fixed text; if errors
                        // is an object or array, optString yields its JSON text, which is what the
                        // toast shows.
                        Toast.makeText(bankGatewayActivity, result.optString("errors", result.optString("message", "An error occurred while processing your request.")), Toast.LENGTH_SHORT).show();
                        if (result.has("errors")) {
                            Log.e("@@@", "Res Error: " + result);
                            return;
                        }
                        return;
                    }
                } catch (JSONException e) {
                    Log.e("@@@", "Error1: " + e.getMessage());
                    bankGatewayActivity.loadingDialog.dismiss();
                    Toast.makeText(bankGatewayActivity, result.optString("message", "An error occurred while processing your request."), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default: {
                JSONObject json = (JSONObject) response;
                try {
                    Log.i("@@@", json.toString());
                    // When success is false the collections are left as they were and nothing is
                    // shown.
                    if (json.getBoolean("success")) {
                        JSONArray data = json.getJSONArray("data");
                        String userCurrency = json.optString("user_currency_code", "BDT");
                        // All three collections are cleared before parsing, so a JSONException
                        // partway through leaves them holding only the entries read so far, and
                        // the adapter is not notified.
                        bankGatewayActivity.currencyRates.clear();
                        bankGatewayActivity.currencyMap.clear();
                        bankGatewayActivity.currencyList.clear();
                        // Gathers each base and each rate-target code without duplicates; a
                        // HashSet has no fixed order, so currencyList can come out in a different
                        // order from the reply.
                        HashSet codes = new HashSet();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            String base = item.getString("base");
                            String flag = item.getString("base_flag");
                            item.getString("base_symbol");
                            bankGatewayActivity.currencyMap.put(base, new CurrencyItem(base, flag));
                            codes.add(base);
                            JSONObject rates = item.getJSONObject("rates");
                            HashMap rateMap = new HashMap();
                            Iterator<String> keys = rates.keys();
                            while (keys.hasNext()) {
                                String code = keys.next();
                                double rate = rates.getDouble(code);
                                rateMap.put(code, Double.valueOf(rate));
                                // A code seen only as a rate target gets an item with an empty
                                // flag, and a later entry with that code as its base overwrites it
                                // with the flagged item.
                                if (!bankGatewayActivity.currencyMap.containsKey(code)) {
                                    String.valueOf(rate);
                                    bankGatewayActivity.currencyMap.put(code, new CurrencyItem(code, ""));
                                }
                                codes.add(code);
                            }
                            // Example: an entry with base USD and rates {BDT: 110.5} stores
                            // currencyRates[USD] = {BDT=110.5} and adds both USD and BDT to codes.
                            bankGatewayActivity.currencyRates.put(base, rateMap);
                        }
                        Iterator it = codes.iterator();
                        while (it.hasNext()) {
                            CurrencyItem currencyItem = bankGatewayActivity.currencyMap.get((String) it.next());
                            if (currencyItem != null) {
                                bankGatewayActivity.currencyList.add(currencyItem);
                            }
                        }
                        bankGatewayActivity.currencyAdapter.notifyDataSetChanged();
                        // Stays at 0, the first entry, when no item matches userCurrency, which is
                        // BDT if the reply omits user_currency_code.
                        int selected = 0;
                        for (int i = 0; i < bankGatewayActivity.currencyList.size(); i++) {
                            if (bankGatewayActivity.currencyList.get(i).code.equals(userCurrency)) {
                                selected = i;
                            }
                            bankGatewayActivity.currencyList.get(i).code.equals("BDT");
                        }
                        bankGatewayActivity.currencySpinner.setSelection(selected);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    Log.e("Error", "Error parsing response: " + e.getMessage());
                    return;
                }
            }
        }
    }
}
