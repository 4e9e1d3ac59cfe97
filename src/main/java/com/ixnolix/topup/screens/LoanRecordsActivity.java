package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.LoanRecordsAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.LoanRecords;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's loans, newest first, loaded once when the screen opens.
 */
public class LoanRecordsActivity extends AppCompatActivity {
    public final ArrayList<LoanRecords> records = new ArrayList<>();
    public LoanRecordsAdapter adapter;
    public RecyclerView recyclerView;
    public Loading progressDialog;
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
        setContentView(R.layout.activity_loan_records);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.records_root), new InsetsPaddingListener(14));
        findViewById(R.id.records_back).setOnClickListener(new FinishClickListener(this, 9));

        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        adapter = new LoanRecordsAdapter(this, records);
        recyclerView = findViewById(R.id.records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String[] parts = loanRecords().split(":");
        String url = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        RecordsListener listener = new RecordsListener(this);
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, url, null, preferences, listener, listener));
    }

    private native String loanRecords();

    /**
     * Fills LoanRecordsActivity's list from the records reply, or toasts the error; either way the
     * loading dialog closes 100 ms later.
     */
    static class RecordsListener implements Response.Listener<JSONObject>, Response.ErrorListener {
        public final LoanRecordsActivity activity;

        public RecordsListener(LoanRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    activity.records.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        LoanRecords record = new LoanRecords();
                        record.id = object.getInt("id");
                        record.amount = object.getInt("amount");
                        record.status = object.getString("status");
                        record.currentPeriod = object.optInt("current_period");
                        record.totalPeriod = object.optInt("total_period");
                        record.date = object.getString("date");
                        activity.records.add(record);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(7, this), 100L);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new DismissOrScrollRunnable(7, this), 100L);
        }
    }
}
