package com.ixnolix.topup.screens;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds each support handle to its button (kinds of SocialLinkClickListener: 0 imo, 1 Telegram,
 * 2 WhatsApp, 3 YouTube); the loading dialog closes 100 ms later.
 */
class Complain$1 implements Response.Listener<JSONObject> {
    public final Complain this$0;

    public Complain$1(Complain activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONObject data = response.getJSONObject("data");
                this$0.imoButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("imo"), 0));
                this$0.telegramButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("telegram"), 1));
                this$0.whatsappButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("whatsapp"), 2));
                this$0.youtubeButton.setOnClickListener(new SocialLinkClickListener(this, data.getString("youtube"), 3));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(3, this), 100L);
    }
}
