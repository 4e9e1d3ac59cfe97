/*
 * Handles failed Volley requests for several screens, with mode choosing which activity class the
 * stored activity is cast to and how the failure is shown. Each branch decodes the HTTP error body
 * as UTF-8 JSON and takes its message and, when present, errors.session. It then picks a view by
 * outcome: a 401 shows the session text, another status shows "Error: " plus the message, and no
 * reply at all shows "Network error: " plus the exception text. Every branch except the chat one
 * then posts a DismissOrScrollRunnable to a Handler after a short delay, passing that screen's own
 * code.
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one screen. The activity passed in must be the class that mode names,
 * because each branch casts it first and a mismatch throws ClassCastException before anything is
 * shown.
 */
public final class ActivityErrorListener implements Response.ErrorListener {
    /**
     * Mode 1 is ChatActivity, 2 CompanyActivity, 3 Complain, 5 History and 6 MyUser. Mode 4 and
     * every other value fall to the default branch, which expects NotificationsActivity.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityErrorListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // These defaults stay when the body lacks the fields or is not JSON. A 401 without
        // errors.session therefore shows an empty session string.
        String session = "";
        String msg = "An error occurred.";
        switch (mode) {
            case 1: {
                // Chat errors go through ChatActivity.showError() instead of a toast, and this
                // branch posts no follow-up runnable.
                ChatActivity chat = (ChatActivity) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        // This is reached only with an HTTP reply. Example: a 401 with body
                        // {"message":"Expired","errors":{"session":"Log in again"}} gives msg
                        // "Expired" and session "Log in again".
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            // getJSONObject throws if errors is present but is not an object. msg
                            // has already been set by then, so only session keeps its default.
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is only logged. The status check still runs with
                        // whatever values were set before the throw.
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    // 401 is the only status that uses the session text. Any other status,
                    // including other 4xx and 5xx codes, shows the message.
                    if (networkResponse.statusCode == 401) {
                        chat.showError(session);
                        Log.e("@@@", session);
                    } else {
                        chat.showError("Error: " + msg);
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    chat.showError("Network error: " + error.getMessage());
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                break;
            }
            case 2: {
                CompanyActivity company = (CompanyActivity) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (networkResponse.statusCode == 401) {
                        // The dialog is shown, then filled with the message and session, then
                        // given a close action that takes the screen and its loading dialog. The
                        // toast repeats the session text.
                        company.sessionDialog.show();
                        company.sessionDialog.setContent(msg, session);
                        company.sessionDialog.setCloseAction(company, company.loadingDialog);
                        Toast.makeText(company, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(company, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(company, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // new Handler() binds to the current thread's looper, which for Volley callbacks
                // is the main thread. The runnable therefore runs on the UI thread 100 ms later,
                // with code 12 for this screen.
                new Handler().postDelayed(new DismissOrScrollRunnable(12, company), 100L);
                break;
            }
            case 3: {
                Complain complain = (Complain) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (networkResponse.statusCode == 401) {
                        complain.sessionDialog.show();
                        complain.sessionDialog.setContent(msg, session);
                        complain.sessionDialog.setCloseAction(complain, complain.loadingDialog);
                        Toast.makeText(complain, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(complain, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(complain, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DismissOrScrollRunnable(13, complain), 100L);
                break;
            }
            // There is no case 4, so that value reaches the default branch.
            case 5: {
                History history = (History) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (networkResponse.statusCode == 401) {
                        history.sessionDialog.show();
                        history.sessionDialog.setContent(msg, session);
                        history.sessionDialog.setCloseAction(history, history.loadingDialog);
                        Toast.makeText(history, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(history, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(history, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DismissOrScrollRunnable(15, history), 100L);
                break;
            }
            case 6: {
                MyUser myUser = (MyUser) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (networkResponse.statusCode == 401) {
                        // MyUser keeps its dialog in responseMsg and its loading dialog in
                        // loading, not in the sessionDialog and loadingDialog fields used by modes
                        // 2, 3 and 5.
                        myUser.responseMsg.show();
                        myUser.responseMsg.setContent(msg, session);
                        myUser.responseMsg.setCloseAction(myUser, myUser.loading);
                        Toast.makeText(myUser, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(myUser, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(myUser, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DismissOrScrollRunnable(16, myUser), 100L);
                break;
            }
            default: {
                // The default branch covers mode 4 and any unlisted value, so the activity must be
                // a NotificationsActivity or the cast throws.
                NotificationsActivity notifications = (NotificationsActivity) activity;
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        msg = jsonObject.optString("message", "An error occurred.");
                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                    if (networkResponse.statusCode == 401) {
                        notifications.responseMsg.show();
                        notifications.responseMsg.setContent(msg, session);
                        notifications.responseMsg.setCloseAction(notifications, notifications.loading);
                        Toast.makeText(notifications, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(notifications, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(notifications, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // This screen waits 500 ms before its runnable, instead of the 100 ms the other
                // screens use.
                new Handler().postDelayed(new DismissOrScrollRunnable(17, notifications), 500L);
            }
        }
    }
}
