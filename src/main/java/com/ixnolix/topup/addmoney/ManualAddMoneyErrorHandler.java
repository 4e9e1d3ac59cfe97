/*
 * Acts as ManualAddMoney's request error listener and as the click handler for its bank gateway
 * list. On a failed request it reads message and errors.session from the UTF-8 body. It then shows
 * the session dialog for a 401 or an error toast otherwise, logs the text, and in every branch
 * posts a DismissTask 100 ms later. A gateway click starts BankGatewayActivity with that gateway's
 * id, name, account details and ibn as extras.
 */
package com.ixnolix.topup.addmoney;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.adapters.BankGatewayAdapter;
import com.ixnolix.topup.model.BankGateway;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

public final class ManualAddMoneyErrorHandler implements Response.ErrorListener, BankGatewayAdapter.OnBankGatewayClick {
    public final ManualAddMoney manualAddMoney;

    public ManualAddMoneyErrorHandler(ManualAddMoney manualAddMoney) {
        this.manualAddMoney = manualAddMoney;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ManualAddMoney manualAddMoney = this.manualAddMoney;
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                // A body that is not JSON is only logged, leaving the default message and an empty
                // sessionError for the status check below.
                String body = new String(response.data, StandardCharsets.UTF_8);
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
                Log.e("@@@", e.getMessage());
            }
            if (response.statusCode == 401) {
                manualAddMoney.responseMessage.show();
                manualAddMoney.responseMessage.setContent(message, sessionError);
                // The close action is handed the host activity from getActivity(), which is null
                // if the fragment has been detached by the time the error arrives.
                manualAddMoney.responseMessage.setCloseAction(manualAddMoney.getActivity(), manualAddMoney.loadingDialog);
                Toast.makeText(manualAddMoney.getContext(), sessionError, 0).show();
                Log.e("@@@", sessionError);
            } else {
                String errorText = TextUtil.appendAndBuild("Error: ", message, new StringBuilder());
                Toast.makeText(manualAddMoney.getContext(), errorText, 0).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            String networkMessage = "Network error: " + error.getMessage();
            Toast.makeText(manualAddMoney.getContext(), networkMessage, 0).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Runs after every branch, including the 401 dialog and the network case, so DismissTask
        // with code 5 is always posted 100 ms after the message.
        new Handler().postDelayed(new DismissTask(5, manualAddMoney), 100L);
    }

    /**
     * A tapped bank opens its deposit form.
     */
    @Override
    public final void onGatewayClick(BankGateway gateway) {
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detachment ends in an exception.
        Intent intent = new Intent(manualAddMoney.requireContext(), BankGatewayActivity.class);
        intent.putExtra("gatewayId", gateway.id);
        intent.putExtra("bankName", gateway.name);
        intent.putExtra("accountName", gateway.accountName);
        intent.putExtra("accountNumber", gateway.accountNumber);
        intent.putExtra("ibnNumber", gateway.ibn);
        manualAddMoney.startActivity(intent);
    }
}
