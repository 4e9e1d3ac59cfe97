/*
 * Turns a failed Volley request from one of four operator screens into feedback for the user, then
 * schedules that screen's loading dialog to close. onErrorResponse picks a branch by provider and
 * casts host to the matching screen. It then reads the JSON error body for a "message" and an
 * "errors.session" string. A 401 opens the screen's responseMsg dialog with both strings and wires
 * its close button to the screen's activity and loading dialog. Other statuses toast the message,
 * and a request with no response toasts a network error; every branch ends by posting a
 * DismissRunnable with code 4 to 7, which dismisses the same host's loading field.
 */
package com.ixnolix.topup.drive;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error listener shared by the operator screens; {@code provider} selects which screen handles the error.
 */
public final class ProviderErrorListener implements Response.ErrorListener {
    /**
     * Selects the branch in onErrorResponse: 0 Airtel, 1 Banglalink, 2 Grammen, and any other value Robi. host
     * must be an instance of that class or the cast throws ClassCastException.
     */
    public final int provider;
    /**
     * The screen fragment whose responseMsg, loading, context and activity the handler uses; every
     * path calls getContext() on it, so it must not be null.
     */
    public final Fragment host;

    public ProviderErrorListener(int provider, Fragment host) {
        this.provider = provider;
        this.host = host;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // These defaults stay when the body can't be parsed or lacks the keys, so a 401 with no
        // "errors.session" toasts an empty string.
        String message = "An error occurred.";
        String tokenError = "";

        // The four branches match except for the cast and the DismissRunnable code (provider 0
        // gives 4, 1 gives 5, 2 gives 6, anything else gives 7), so a change to one branch needs
        // the same change in the others.
        switch (provider) {
            case 0 -> {
                Airtel airtel = (Airtel) host;
                // Volley leaves networkResponse null when no HTTP answer arrived, for example on a
                // timeout or with no connection; that case skips parsing.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        // A body that isn't a JSON object, such as an HTML error page or an empty
                        // body, throws JSONException. The catch keeps the default strings, and the
                        // status check below still runs.
                        String errorContent = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorContent);
                        message = jsonObject.optString("message", message);
                        if (jsonObject.has("errors")) {
                            // getJSONObject throws if "errors" is not an object, for instance an
                            // array. The catch then keeps the message already read on the line
                            // above.
                            JSONObject errorsObj = jsonObject.getJSONObject("errors");
                            if (errorsObj.has("session"))
                                tokenError = errorsObj.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    // Only 401 takes the dialog path; for example a 422 with {"message":"Invalid"}
                    // toasts "Error: Invalid" and leaves responseMsg hidden.
                    if (response.statusCode == 401) {
                        // show() must come first: ResponseMsg finds its views in onCreate, which
                        // the first show() runs, so setContent before it would hit null fields.
                        airtel.responseMsg.show();
                        airtel.responseMsg.setContent(message, tokenError);
                        // Replaces any earlier close handler on the dialog with one built from
                        // this screen's activity and loading dialog.
                        airtel.responseMsg.setCloseAction(airtel.getActivity(), airtel.loading);
                        Toast.makeText(airtel.getContext(), tokenError, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", tokenError);
                    } else {
                        Toast.makeText(airtel.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    // getMessage() may be null, which produces the text "Network error: null".
                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(airtel.getContext(), networkError, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", networkError);
                }
                // Runs on every path, including the 401 one where the response dialog stays open.
                // Code 4 dismisses airtel.loading after 100 ms, and new Handler() posts to the
                // calling thread's looper.
                new Handler().postDelayed(new DismissRunnable(4, airtel), 100);
            }
            case 1 -> {
                Banglalink banglalink = (Banglalink) host;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        String errorContent = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorContent);
                        message = jsonObject.optString("message", message);
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObj = jsonObject.getJSONObject("errors");
                            if (errorsObj.has("session"))
                                tokenError = errorsObj.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (response.statusCode == 401) {
                        banglalink.responseMsg.show();
                        banglalink.responseMsg.setContent(message, tokenError);
                        banglalink.responseMsg.setCloseAction(banglalink.getActivity(), banglalink.loading);
                        Toast.makeText(banglalink.getContext(), tokenError, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", tokenError);
                    } else {
                        Toast.makeText(banglalink.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(banglalink.getContext(), networkError, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", networkError);
                }
                // Code 5 dismisses banglalink.loading after 100 ms, as in the Airtel branch.
                new Handler().postDelayed(new DismissRunnable(5, banglalink), 100);
            }
            case 2 -> {
                Grammen grammen = (Grammen) host;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        String errorContent = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorContent);
                        message = jsonObject.optString("message", message);
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObj = jsonObject.getJSONObject("errors");
                            if (errorsObj.has("session"))
                                tokenError = errorsObj.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (response.statusCode == 401) {
                        grammen.responseMsg.show();
                        grammen.responseMsg.setContent(message, tokenError);
                        grammen.responseMsg.setCloseAction(grammen.getActivity(), grammen.loading);
                        Toast.makeText(grammen.getContext(), tokenError, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", tokenError);
                    } else {
                        Toast.makeText(grammen.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(grammen.getContext(), networkError, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", networkError);
                }
                // Code 6 dismisses grammen.loading after 100 ms, as in the Airtel branch.
                new Handler().postDelayed(new DismissRunnable(6, grammen), 100);
            }
            default -> {
                Robi robi = (Robi) host;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        String errorContent = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(errorContent);
                        message = jsonObject.optString("message", message);
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObj = jsonObject.getJSONObject("errors");
                            if (errorsObj.has("session"))
                                tokenError = errorsObj.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (response.statusCode == 401) {
                        robi.responseMsg.show();
                        robi.responseMsg.setContent(message, tokenError);
                        robi.responseMsg.setCloseAction(robi.getActivity(), robi.loading);
                        Toast.makeText(robi.getContext(), tokenError, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", tokenError);
                    } else {
                        Toast.makeText(robi.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(robi.getContext(), networkError, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", networkError);
                }
                // Code 7 dismisses robi.loading after 100 ms, as in the Airtel branch.
                new Handler().postDelayed(new DismissRunnable(7, robi), 100);
            }
        }
    }
}
