package com.ixnolix.topup.addmoney;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.adapters.BankGatewayAdapter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import v0.g_2;
import v0.l_2;
import v0.o_2;

/**
 * Error listener for ManualAddMoney's requests. Every failure path ends with the same delayed
 * follow-up.
 */
public final class ManualAddMoneyErrorHandler implements l_2, BankGatewayAdapter.OnGatewayTwoMethod {
    public final ManualAddMoney manualAddMoney;

    public ManualAddMoneyErrorHandler(ManualAddMoney manualAddMoney) {
        this.manualAddMoney = manualAddMoney;
    }

    @Override // v0.l_2
    public final void c(o_2 error) {
        int index = ManualAddMoney.defaultIndex;
        ManualAddMoney manualAddMoney = this.manualAddMoney;
        g_2 response = error.f;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                // Decoded as UTF-8. A non-JSON body keeps the generic message and the empty
                // session text.
                String body = new String(response.b, StandardCharsets.UTF_8);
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
            // Only 401 opens the response message dialog; any other value gets a toast and a log
            // line.
            if (response.a == 401) {
                manualAddMoney.responseMessage.show();
                manualAddMoney.responseMessage.setMessages(message, sessionError);
                manualAddMoney.responseMessage.bindActions(manualAddMoney.k(), manualAddMoney.loadingDialog);
                Toast.makeText(manualAddMoney.m(), sessionError, 0).show();
                Log.e("@@@", sessionError);
            } else {
                String errorText = f0.a_2.j("Error: ", message);
                Toast.makeText(manualAddMoney.m(), errorText, 0).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            // With no response object, the failure is reported as a network error.
            String networkMessage = "Network error: " + error.getMessage();
            Toast.makeText(manualAddMoney.m(), networkMessage, 0).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Runs after all three branches, 100 ms later, on the looper of the thread that delivered
        // the error.
        new Handler().postDelayed(new DelayedAction(5, manualAddMoney), 100L);
    }
}
