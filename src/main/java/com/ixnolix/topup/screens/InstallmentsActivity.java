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
import com.ixnolix.topup.adapters.InstallmentAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Installment;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bills of the loan given by the extra "loan_id", loaded once when the screen opens.
 */
public class InstallmentsActivity extends AppCompatActivity {
    public final ArrayList<Installment> installments = new ArrayList<>();
    public InstallmentAdapter adapter;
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
        setContentView(R.layout.activity_installments);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.installments_root), new InsetsPaddingListener(11));
        findViewById(R.id.installments_back).setOnClickListener(new FinishClickListener(this, 8));

        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        adapter = new InstallmentAdapter(this, installments);
        RecyclerView recyclerView = findViewById(R.id.installments_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String[] parts = installments().split(":");
        String url = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        InstallmentsListener listener = new InstallmentsListener(this);
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET,
                url + "?loan_id=" + getIntent().getIntExtra("loan_id", 0), null, preferences, listener, listener));
    }

    private native String installments();

    /**
     * Fills InstallmentsActivity's list from the installments reply, or toasts the error; either way
     * the loading dialog closes 100 ms later.
     */
    static class InstallmentsListener implements Response.Listener<JSONObject>, Response.ErrorListener {
        public final InstallmentsActivity activity;

        public InstallmentsListener(InstallmentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    activity.installments.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        Installment installment = new Installment();
                        installment.billNo = object.getInt("bill_no");
                        installment.amount = object.getInt("amount");
                        installment.lastDate = object.getString("last_date");
                        installment.status = object.getString("status");
                        activity.installments.add(installment);
                    }
                    activity.adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(6, this), 100L);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new DismissOrScrollRunnable(6, this), 100L);
        }
    }
}
