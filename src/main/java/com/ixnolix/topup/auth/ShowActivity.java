package com.ixnolix.topup.auth;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.utils.Base;

import org.json.JSONObject;

/**
 * The screen registration ends on: it asks the server how new accounts are taken in (askMode),
 * shows the answer, and its button opens login.
 */
public class ShowActivity extends AppCompatActivity {
    public Loading loadingDialog;
    public TextView messageText;
    public String modeUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String mode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        messageText = findViewById(R.id.showMessage);
        findViewById(R.id.showLogin).setOnClickListener(new ActionClickListener(this, 2));

        String[] parts = mode().split(":");
        if (parts.length == 3) {
            modeUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        loadingDialog = new Loading(this);
        askMode();
    }

    /**
     * Loads the registration mode; ModeReplyListener shows it, and after a network error
     * NetworkErrorCallback mode 1 asks again.
     */
    public void askMode() {
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, modeUrl, null, new ModeReplyListener(this), new NetworkErrorCallback(this, 1));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * ShowActivity's reply listener: shows the server's message, then closes the loading dialog
     * (ActionRunnable kind 1).
     */
    public static final class ModeReplyListener implements Response.Listener<JSONObject> {
        public final ShowActivity activity;

        public ModeReplyListener(ShowActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            activity.messageText.setText(response.optString("message"));
            new Handler().postDelayed(new ActionRunnable(1, this), 300L);
        }
    }
}
