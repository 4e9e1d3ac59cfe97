package com.ixnolix.topup.auth;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delayed task. Kind 3 (LoginActivity, phone, password) sends the login request; kind 5
 * (ResponseMsg, Activity, Loading) is the session-expired close action: back to login.
 */
public final class LoginTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public LoginTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                LoginActivity activity = (LoginActivity) this.first;
                JSONObject body = new JSONObject();
                try {
                    body.put("phone", this.second);
                    body.put("password", this.third);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // LoginCallback takes both the reply and the failure.
                LoginCallback callback = new LoginCallback(activity);
                Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.POST, activity.serverUrl, body, callback, callback));
                return;
            }
            default: {
                // The session is over: the stored token is cleared and login opens on a new task.
                Activity activity = (Activity) this.second;
                ((Loading) this.third).dismiss();
                new SharedPreferenceManager(activity).editor.remove("auth_token").apply();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
