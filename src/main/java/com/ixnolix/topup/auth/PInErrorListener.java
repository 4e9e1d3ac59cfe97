package com.ixnolix.topup.auth;

import android.os.Handler;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two modes share the same handling and differ only in which DismissProgressTask mode runs
 * afterwards.
 */
public final class PInErrorListener implements Response.ErrorListener {
    public final PInActivity activity;
    public final int mode;

    public PInErrorListener(PInActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = "An error occurred.";
        String session = "";
        final PInActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                // A null response means the request got no HTTP reply, which is handled as a
                // network error below.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        // The body is decoded as UTF-8. If parsing fails, the default message and
                        // an empty session are kept.
                        String jsonString = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject errorObj = new JSONObject(jsonString);
                        // general message
                        message = errorObj.optString("message", "An error occurred.");
                        // "errors" ভেতরে session আছে কিনা দেখো
                        if (errorObj.has("errors")) {
                            JSONObject errorsObj = errorObj.getJSONObject("errors");
                            if (errorsObj.has("session")) {
                                session = errorsObj.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    // Status 401 shows the response dialog with the session text; any other status
                    // only shows a toast.
                    if (response.statusCode == 401) {
                        activity.responseMessage.show();
                        activity.responseMessage.setContent(message, session);
                        activity.responseMessage.setCloseAction(activity, activity.loadingDialog);
                        activity.showToast(session);
                        Log.e("@@@", session);
                    } else {
                        activity.showToast("Error: " + message);
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    // network/connection error
                    activity.showToast("Network error: " + error.getMessage());
                    Log.e("@@@", "Network error: " + error.getMessage());
                }

                // The follow-up task runs 1500 ms later on every path, whether or not a response
                // body was present.
                new Handler().postDelayed(new DismissProgressTask(activity, 0), 1500);
            }
            break;
            // Any mode other than 0 is handled the same way but queues DismissProgressTask with mode 1.
            default: {
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        String jsonString = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject errorObj = new JSONObject(jsonString);
                        // general message
                        message = errorObj.optString("message", "An error occurred.");
                        // "errors" ভেতরে session আছে কিনা দেখো
                        if (errorObj.has("errors")) {
                            JSONObject errorsObj = errorObj.getJSONObject("errors");
                            if (errorsObj.has("session")) {
                                session = errorsObj.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (response.statusCode == 401) {
                        activity.responseMessage.show();
                        activity.responseMessage.setContent(message, session);
                        activity.responseMessage.setCloseAction(activity, activity.loadingDialog);
                        activity.showToast(session);
                        Log.e("@@@", session);
                    } else {
                        activity.showToast("Error: " + message);
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    // network/connection error
                    activity.showToast("Network error: " + error.getMessage());
                    Log.e("@@@", "Network error: " + error.getMessage());
                }

                // Unlike mode 0, the follow-up task here is queued with mode 1.
                new Handler().postDelayed(new DismissProgressTask(activity, 1), 1500);
            }
            break;
        }
    }
}
