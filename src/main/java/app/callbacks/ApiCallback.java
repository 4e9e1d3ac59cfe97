/*
 * Handles MainActivity's network replies, the FCM token task and bottom navigation taps, with kind
 * choosing what each instance does. When the token task completes, it sends the token in an
 * AuthorizedRequest PUT. That request's success side is a kind 3 instance and its error side a
 * kind 4 instance, so its errors take the default branch. Kind 0 errors and every onResponse close
 * the activity's loadingDialog through a DismissTask posted 500 ms later, while the default error
 * branch closes it at once.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnolix.topup.MainActivity;
import com.ixnolix.topup.fragments.DashboardFragment;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several callback interfaces. kind picks the error handling in onErrorResponse,
 * and only kind 0 differs from the rest. Kind 1 is the bottom-navigation listener.
 */
public final class ApiCallback implements Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener,
        OnCompleteListener, Response.Listener {
    /**
     * Fixed at construction; among the callbacks here only onErrorResponse branches on it.
     */
    public final int kind;
    public final MainActivity activity;

    public ApiCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String errorMessage;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // When networkResponse is null there is no body to read, so only the error's own
                // message is shown.
                if (volleyError.networkResponse != null) {
                    // Fallback texts kept when the body is not JSON or lacks the fields: a
                    // plain-text body leaves message as "An error occurred." and sessionMessage
                    // empty.
                    String message = "An error occurred.";
                    String sessionMessage = "";
                    try {
                        // The body bytes are decoded as UTF-8; a body such as
                        // {"message":"Expired","errors":{"session":"Log in again"}} gives message
                        // "Expired" and sessionMessage "Log in again".
                        JSONObject errorJson = new JSONObject(new String(volleyError.networkResponse.data, StandardCharsets.UTF_8));
                        message = errorJson.optString("message", message);
                        // If errors is present but is not an object, getJSONObject throws after
                        // message was already read, so only sessionMessage stays empty.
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
                    // A statusCode of 401 opens the response dialog with both messages instead of
                    // showing only a toast.
                    if (volleyError.networkResponse.statusCode == 401) {
                        // The dialog is shown before its text and close action are set, and the
                        // close action is also handed the loadingDialog.
                        mainActivity.responseMessage.show();
                        mainActivity.responseMessage.setContent(message, sessionMessage);
                        mainActivity.responseMessage.setCloseAction(mainActivity, mainActivity.loadingDialog);
                        // Duration 0 is Toast.LENGTH_SHORT; with the example body this toast reads
                        // "Log in again", and with no session field it is empty.
                        Toast.makeText(mainActivity, sessionMessage, 0).show();
                        Log.e("@@@", sessionMessage);
                    } else {
                        // Any other status, such as 500 with the example body, gives the toast
                        // "Error: Expired".
                        errorMessage = "Error: " + message;
                        Toast.makeText(mainActivity, errorMessage, 0).show();
                        Log.e("@@@", errorMessage);
                    }
                } else {
                    errorMessage = "Network error: " + volleyError.getMessage();
                    Toast.makeText(mainActivity, errorMessage, 0).show();
                    Log.e("@@@", errorMessage);
                }
                // Reached after all three branches, so the loading dialog closes half a second
                // after the message whatever the error was.
                new Handler().postDelayed(new DismissTask(mainActivity, 0), 500);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // Other kinds, including 4 from the token upload, close the loading dialog
                // immediately and show a fixed text, ignoring any response body.
                mainActivity2.loadingDialog.dismiss();
                Log.e("@@@", "Token Error: " + volleyError.toString());
                Toast.makeText(mainActivity2, "Network error. Please try again.", 0).show();
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        try {
            // The dismiss is scheduled before status is read, so the loading dialog closes even
            // when status is false or missing.
            new Handler().postDelayed(new DismissTask(mainActivity, 1), 500);
            if (response.getBoolean("status")) {
                Log.e("@@@", "Token: " + response.getString("message"));
            }
        } catch (JSONException e) {
            Log.e("@@@", "Response JSON Error: " + e.getMessage());
        }
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // A failed token task sends nothing and shows no message.
        if (task.isSuccessful()) {
            String fcmToken = (String) task.getResult();
            Log.e("@@@", "FCM token received");
            JSONObject postData = new JSONObject();
            try {
                postData.put("fcm_token", fcmToken);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // The five-argument constructor makes a PUT to tokenUrl with {"fcm_token": token} as
            // the body; success reaches onResponse of a kind 3 instance.
            mainActivity.queue.add(new AuthorizedRequest(mainActivity, mainActivity.tokenUrl, postData, new ApiCallback(mainActivity, 3), new ApiCallback(mainActivity, 4)));
        }
    }

    /**
     * Kind 1: Home shows a new dashboard, the other two items open the YouTube channel and the web
     * link from the settings reply. Returning true lets the tapped item show as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        int itemId = item.getItemId();
        if (itemId == 2131362412) {
            mainActivity.showFragment(new DashboardFragment(), false);
        } else if (itemId == 2131362418) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube://" + mainActivity.youtubeId)));
        } else if (itemId == 2131362409) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mainActivity.webLink)));
        }
        return true;
    }
}
