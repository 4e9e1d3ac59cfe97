package app.callbacks;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ixnolix.topup.MainActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import v0.l_2;
import v0.m_2;
import v0.o_2;

/**
 * One class serves several callback interfaces. kind picks the error handling in c, and only kind
 * 0 differs from the rest.
 */
public final class ApiCallback implements l_2, p2.d_2, i2.d_2, m_2 {
    public final int kind;
    public final MainActivity activity;

    public ApiCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void c(o_2 volleyError) {
        String errorMessage;
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_FLAG;
                MainActivity mainActivity = this.activity;
                // When f is null there is no body to read, so only the error's own message is
                // shown.
                if (volleyError.f != null) {
                    String errorMessage2 = "An error occurred.";
                    String sessionMessage = "";
                    // The fallback text stays if the body is not valid JSON. The session text
                    // stays empty when errors.session is absent.
                    try {
                        JSONObject errorJson = new JSONObject(new String(volleyError.f.b, StandardCharsets.UTF_8));
                        errorMessage2 = errorJson.optString("message", errorMessage2);
                        if (errorJson.has("errors")) {
                            JSONObject errorObject = errorJson.getJSONObject("errors");
                            if (errorObject.has("session")) {
                                sessionMessage = errorObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // An a of 401 opens the response dialog with both messages instead of showing
                    // only a toast.
                    if (volleyError.f.a == 401) {
                        mainActivity.responseMessage.show();
                        mainActivity.responseMessage.c(errorMessage2, sessionMessage);
                        mainActivity.responseMessage.b(mainActivity, mainActivity.loadingDialog);
                        Toast.makeText(mainActivity, sessionMessage, 0).show();
                        Log.e("@@@", sessionMessage);
                    } else {
                        errorMessage = "Error: " + errorMessage2;
                        Toast.makeText(mainActivity, errorMessage, 0).show();
                        Log.e("@@@", errorMessage);
                    }
                } else {
                    errorMessage = "Network error: " + volleyError.getMessage();
                    Toast.makeText(mainActivity, errorMessage, 0).show();
                    Log.e("@@@", errorMessage);
                }
                // Every kind 0 path closes the loading dialog after 500 ms, so the toast or dialog
                // is seen first.
                new Handler().postDelayed(new DismissTask(mainActivity, 0), 500);
                return;
            // Kinds other than 0, including 3 and 4 from the token upload, close the loading
            // dialog at once and show a generic message.
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.loadingDialog.dismiss();
                Log.e("@@@", "Token Error: " + volleyError.toString());
                Toast.makeText(mainActivity2, "Network error. Please try again.", 0).show();
                return;
        }
    }

    @Override
    public final void d(Object obj) {
        JSONObject response = (JSONObject) obj;
        int i = MainActivity.DEFAULT_FLAG;
        MainActivity mainActivityVar = this.activity;
        mainActivityVar.getClass();
        try {
            // The dismiss is posted before status is read, so it still runs if the JSON lacks
            // status.
            new Handler().postDelayed(new DismissTask(mainActivityVar, 1), 500);
            if (response.getBoolean("status")) {
                Log.e("@@@", "Token: " + response.getString("message"));
            }
        } catch (JSONException e) {
            Log.e("@@@", "Response JSON Error: " + e.getMessage());
        }
    }

    @Override
    public final void f(i2.o_2 task) {
        int i = MainActivity.DEFAULT_FLAG;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // A failed task sends nothing and does not retry.
        if (task.j()) {
            String fcmToken = (String) task.h();
            Log.e("@@@", "FCM token received");
            JSONObject postData = new JSONObject();
            try {
                postData.put("fcm_token", fcmToken);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The token goes out as {"fcm_token": ...} in the body, through the second
            // AuthorizedRequest constructor.
            s4.d_2.B(mainActivity).a(new AuthorizedRequest(mainActivity, mainActivity.tokenValue, postData, new ApiCallback(mainActivity, 3), new ApiCallback(mainActivity, 4)));
        }
    }
}
