package com.ixnolix.topup.screens;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.LoanRecordsAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.LoanRecords;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

/**
 * The account's loans, newest first, loaded once when the screen opens.
 */
public class LoanRecordsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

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
        LoanRecordsActivity$1 listener = new LoanRecordsActivity$1(this);
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, url, null, preferences, listener, listener));
    }

    private native String loanRecords();
}
