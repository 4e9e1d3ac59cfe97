package com.ixnolix.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.model.Installment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills InstallmentsActivity's list from the installments reply, or toasts the error; either way
 * the loading dialog closes 100 ms later.
 */
class InstallmentsActivity$1 implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final InstallmentsActivity this$0;

    public InstallmentsActivity$1(InstallmentsActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                this$0.installments.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    Installment installment = new Installment();
                    installment.billNo = object.getInt("bill_no");
                    installment.amount = object.getInt("amount");
                    installment.lastDate = object.getString("last_date");
                    installment.status = object.getString("status");
                    this$0.installments.add(installment);
                }
                this$0.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this$0, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(6, this), 100L);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this$0, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DismissOrScrollRunnable(6, this), 100L);
    }
}
