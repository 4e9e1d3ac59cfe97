package com.ixnolix.topup.screens;

import android.os.Handler;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Fills the country spinner from the list response.
 */
class RemittanceActivity$4 implements Response.Listener<JSONObject> {

    public final RemittanceActivity activity;

    public RemittanceActivity$4(RemittanceActivity remittanceActivity) {
        this.activity = remittanceActivity;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // A missing or non-boolean status throws, and every JSONException is rethrown as an
            // unchecked exception.
            if (jSONObject.getBoolean("status")) {
                Object obj2 = jSONObject.get("data");
                // Each load replaces the list, so returning to the screen adds no duplicates.
                this.activity.spinnerItems.clear();
                // data may be an array of objects or an object whose values are objects, and each
                // of those must carry a name. Any other type adds nothing.
                if (obj2 instanceof JSONArray) {
                    JSONArray jSONArray = (JSONArray) obj2;
                    for (int i = 0; i < jSONArray.length(); i++) {
                        this.activity.spinnerItems.add(jSONArray.getJSONObject(i).getString("name"));
                    }
                } else if (obj2 instanceof JSONObject) {
                    JSONObject jSONObject2 = (JSONObject) obj2;
                    Iterator<String> keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        this.activity.spinnerItems.add(jSONObject2.getJSONObject(keys.next()).getString("name"));
                    }
                }
                this.activity.adapter.notifyDataSetChanged();
            }
            // Posted after 100 ms, whether or not status was true.
            new Handler().postDelayed(new DismissOrScrollRunnable(11, this), 100L);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
