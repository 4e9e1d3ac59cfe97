package com.ixnolix.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.ixnolix.topup.model.Users;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills ChatActivity's list with the support admins; the progress dialog closes 100 ms later.
 */
class ChatActivity$1 implements Response.Listener<JSONObject> {
    public final ChatActivity this$0;

    public ChatActivity$1(ChatActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject json = data.getJSONObject(i);
                Users admin = new Users();
                admin.id = json.getInt("id");
                admin.name = json.getString("name");
                this$0.admins.add(admin);
            }
            this$0.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            this$0.showError("Error: " + e.getMessage());
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(1, this), 100);
    }
}
