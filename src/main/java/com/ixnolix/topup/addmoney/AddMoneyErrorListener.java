package com.ixnolix.topup.addmoney;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.adapters.MobileGatewayAdapter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import v0.g_2;
import v0.l_2;
import v0.o_2;

public final class AddMoneyErrorListener implements l_2, MobileGatewayAdapter.OnGatewayOneMethod {
    public final AddMoney money;

    public AddMoneyErrorListener(AddMoney money) {
        this.money = money;
    }

    @Override
    public void c(o_2 error) {
        // Get the error response
        g_2 response = error.f;
        if (response != null) {
            String errorMessage = "An error occurred.";
            String errorValue = "";
            try {
                // Convert the response data to a JSON object
                String jsonString = new String(response.b, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(jsonString);
                errorMessage = jsonObject.optString("message", "An error occurred.");
                // Check if the "errors" key exists
                if (jsonObject.has("errors")) {
                    JSONObject errorsObject = jsonObject.getJSONObject("errors");
                    // Check if the "session" key exists
                    if (errorsObject.has("session")) {
                        errorValue = errorsObject.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("@@@", e.getMessage());
            }
            // Check the HTTP status code
            if (response.a == 401) { // HTTP 401 Unauthorized
                money.responseMessage.show();
                money.responseMessage.setContent(errorMessage, errorValue);
                money.responseMessage.setCloseAction(money.k(), money.loadingDialog);
                Toast.makeText(money.m(), errorValue, Toast.LENGTH_SHORT).show();
                Log.e("@@@", errorValue);
            } else {
                Toast.makeText(money.m(), "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + errorMessage);
            }
        } else {
            Toast.makeText(money.m(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        new Handler().postDelayed(new DismissTask(3, money), 100);

    }
}
