package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Complain: the support handles from the server, each opening its app (imo, Telegram, WhatsApp,
 * YouTube), and the support chat.
 */
public class Complain extends AppCompatActivity {
    /** Their click listeners are set once the handles are loaded. */
    public View imoButton, telegramButton, whatsappButton, youtubeButton;
    public Loading progressDialog;
    /** The session dialog and the loading it shows on close, used by ActivityErrorListener. */
    public ResponseMsg sessionDialog;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_complain);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.complain_root), new InsetsPaddingListener(5));

        imoButton = findViewById(R.id.complain_imo);
        telegramButton = findViewById(R.id.complain_telegram);
        whatsappButton = findViewById(R.id.complain_whatsapp);
        youtubeButton = findViewById(R.id.complain_youtube);
        findViewById(R.id.complain_chat).setOnClickListener(new FinishClickListener(this, 4));
        findViewById(R.id.complain_back).setOnClickListener(view -> finish());

        progressDialog = new Loading(this);
        loadingDialog = progressDialog;
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);

        String[] parts = support().split(":");
        String url = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, url, null, preferences,
                new SupportLinksListener(this), new ActivityErrorListener(this, 3)));
    }

    private native String support();

    /**
     * Binds each support handle to its button (kinds of SocialLinkClickListener: 0 imo, 1 Telegram,
     * 2 WhatsApp, 3 YouTube); the loading dialog closes 100 ms later.
     */
    static class SupportLinksListener implements Response.Listener<JSONObject> {
        public final Complain activity;

        public SupportLinksListener(Complain activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONObject data = response.getJSONObject("data");
                    activity.imoButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("imo"), 0));
                    activity.telegramButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("telegram"), 1));
                    activity.whatsappButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("whatsapp"), 2));
                    activity.youtubeButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("youtube"), 3));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(3, this), 100L);
        }
    }
}
