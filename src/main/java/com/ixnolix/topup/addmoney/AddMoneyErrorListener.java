/*
 * Reports failures of a Volley request made for the AddMoney screen, and opens the deposit form
 * when a mobile gateway is tapped. On an error with an HTTP response, the body is read as UTF-8
 * JSON for a top-level message and an errors.session value. A 401 shows both in the shared
 * response dialog, while other statuses only toast the message. Errors without a response, such as
 * a lost connection, toast the Volley message. Every error path ends by scheduling a DismissTask
 * that closes AddMoney's loading dialog 100 ms later.
 */
package com.ixnolix.topup.addmoney;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.adapters.MobileGatewayAdapter;
import com.ixnolix.topup.model.MobileGateway;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddMoneyErrorListener implements Response.ErrorListener, MobileGatewayAdapter.OnMobileGatewayClick {
    public final AddMoney money;

    public AddMoneyErrorListener(AddMoney money) {
        this.money = money;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Get the error response
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String errorMessage = "An error occurred.";
            // Stays empty unless the body carries errors.session, so a 401 without it shows the
            // dialog and toast with blank detail.
            String errorValue = "";
            try {
                // Convert the response data to a JSON object
                String jsonString = new String(response.data, StandardCharsets.UTF_8);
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
                // A body that is not JSON, or whose errors value is not an object, keeps whatever
                // was read before the failure and still reaches the status check.
                e.printStackTrace();
                Log.e("@@@", e.getMessage());
            }
            // Check the HTTP status code
            if (response.statusCode == 401) { // HTTP 401 Unauthorized
                money.responseMessage.show();
                money.responseMessage.setContent(errorMessage, errorValue);
                money.responseMessage.setCloseAction(money.getActivity(), money.loadingDialog);
                Toast.makeText(money.getContext(), errorValue, Toast.LENGTH_SHORT).show();
                Log.e("@@@", errorValue);
            } else {
                Toast.makeText(money.getContext(), "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + errorMessage);
            }
        } else {
            Toast.makeText(money.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Kind 3 casts the target to AddMoney, so the argument must be that fragment.
        new Handler().postDelayed(new DismissTask(3, money), 100);

    }

    /**
     * A tapped gateway opens its deposit form.
     */
    @Override
    public void onGatewayClick(MobileGateway gateway) {
        // requireContext throws if the fragment is detached, so a tap only works while AddMoney is
        // attached. The extras carry the gateway's id, name and number to AddmoneyActivity.
        Intent intent = new Intent(money.requireContext(), AddmoneyActivity.class);
        intent.putExtra("gatewayId", gateway.id);
        intent.putExtra("gatewayName", gateway.name);
        intent.putExtra("gatewayNumber", gateway.number);
        money.startActivity(intent);
    }
}
