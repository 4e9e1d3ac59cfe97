package com.ixnolix.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.model.LoanRecords;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills LoanRecordsActivity's list from the records reply, or toasts the error; either way the
 * loading dialog closes 100 ms later.
 */
class LoanRecordsActivity$1 implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final LoanRecordsActivity this$0;

    public LoanRecordsActivity$1(LoanRecordsActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                this$0.records.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    LoanRecords record = new LoanRecords();
                    record.id = object.getInt("id");
                    record.amount = object.getInt("amount");
                    record.status = object.getString("status");
                    record.currentPeriod = object.optInt("current_period");
                    record.totalPeriod = object.optInt("total_period");
                    record.date = object.getString("date");
                    this$0.records.add(record);
                }
                this$0.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(7, this), 100L);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this$0, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DismissOrScrollRunnable(7, this), 100L);
    }
}
