/*
 * Message dialog with a title, a subtitle and a close button, used to report failed requests. Its
 * views are found in onCreate, which Dialog runs on the first show(), so show() must come before
 * setContent, setCloseListener or setCloseAction; showError keeps that order. Each close setter
 * replaces the button's click handler. setCloseListener only dismisses, while setCloseAction
 * passes this dialog, a Loading dialog and an activity to ShowLoadingClickListener.
 */
package com.ixnolix.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import com.ixnolix.topup.R;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMsg extends Dialog {

    public interface DialogCallback {
    }

    public TextView titleView, subtitleView, closeButton;
    public SharedPreferenceManager prefs;

    public ResponseMsg(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_response_msg);

        prefs = new SharedPreferenceManager(getContext());
        ImageView closeIcon = findViewById(R.id.Close);
        subtitleView = findViewById(R.id.text);
        titleView = findViewById(R.id.title);
        this.closeButton = findViewById(R.id.close);

        Window window = getWindow();
        Objects.requireNonNull(window)
                .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        // setCancelable(false) stops the back key from closing the dialog, so only a close button
        // handler dismisses it.
        setCancelable(false);
    }

    public final void setCloseListener() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    public final void setCloseAction(Activity activity, Loading loading) {
        closeButton.setOnClickListener(new ShowLoadingClickListener(this, loading, activity));
    }

    /**
     * Shows a failed request as the screens do: a 401 opens this dialog with the server's message and
     * session text, closing back to login; another status toasts the message; no answer toasts a
     * network error.
     */
    public final void showError(Activity activity, VolleyError error, Loading loading) {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse == null) {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        String msg = "An error occurred.";
        String session = "";
        try {
            // Same fields as the operator screens' error listener, but optJSONObject and optString
            // mean an "errors" value that isn't an object is ignored instead of throwing.
            JSONObject jsonObject = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            msg = jsonObject.optString("message", msg);
            JSONObject errors = jsonObject.optJSONObject("errors");
            if (errors != null) {
                session = errors.optString("session", session);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (networkResponse.statusCode == 401) {
            // If the dialog is already showing, show() does not recreate it, so a second 401 just
            // replaces the text and the close handler.
            show();
            setContent(msg, session);
            setCloseAction(activity, loading);
            Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first argument goes to the title view and the second to the subtitle; showError passes
     * the server message and then the session text.
     */
    public final void setContent(String title, String subtitle) {
        subtitleView.setText(subtitle);
        titleView.setText(title);
    }
}
