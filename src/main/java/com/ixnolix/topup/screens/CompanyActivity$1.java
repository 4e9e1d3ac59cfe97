package com.ixnolix.topup.screens;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the company details, keeps the two links in the link views' tags and makes those views open
 * them; the loading dialog closes 100 ms later.
 */
class CompanyActivity$1 implements Response.Listener<JSONObject> {
    public final CompanyActivity this$0;

    public CompanyActivity$1(CompanyActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONObject data = response.getJSONObject("data");
                this$0.nameText.setText(data.getString("name"));
                this$0.aboutText.setText(data.getString("about"));
                this$0.addressText.setText(data.getString("address"));
                this$0.firstLink.setTag(data.getString("first_link"));
                this$0.secondLink.setTag(data.getString("second_link"));
                this$0.firstLink.setOnClickListener(new CompanyClickListener(this$0, 1));
                this$0.secondLink.setOnClickListener(new CompanyClickListener(this$0, 2));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(2, this), 100L);
    }
}
