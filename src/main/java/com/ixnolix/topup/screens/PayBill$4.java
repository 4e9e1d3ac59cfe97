package com.ixnolix.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills PayBill's biller list from the billers reply, or toasts the error; either way the
 * loading dialog closes 100 ms later.
 */
class PayBill$4 implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final PayBill this$0;

    public PayBill$4(PayBill activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject biller = data.getJSONObject(i);
                    this$0.billerIds.add(biller.getInt("id"));
                    this$0.billerNames.add(biller.getString("name"));
                }
                this$0.billerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(10, this), 100L);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this$0, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DismissOrScrollRunnable(10, this), 100L);
    }
}
