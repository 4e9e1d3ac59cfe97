package com.ixnolix.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.ixnolix.topup.model.HistoryItem;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills History's list from the history reply; the loading dialog closes 100 ms later.
 */
class History$1 implements Response.Listener<JSONObject> {
    public final History this$0;

    public History$1(History activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                this$0.items.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    HistoryItem item = new HistoryItem();
                    item.title = object.getString("title");
                    item.amount = object.getString("amount");
                    item.status = object.getString("status");
                    item.date = object.getString("date");
                    item.details = new LinkedHashMap<>();
                    JSONObject details = object.getJSONObject("details");
                    Iterator<String> keys = details.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        item.details.put(key, details.getString(key));
                    }
                    this$0.items.add(item);
                }
                this$0.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(5, this), 100L);
    }
}
