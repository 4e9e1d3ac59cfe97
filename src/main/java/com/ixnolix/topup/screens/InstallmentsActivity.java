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
import com.ixnolix.topup.adapters.InstallmentAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Installment;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

/**
 * The bills of the loan given by the extra "loan_id", loaded once when the screen opens.
 */
public class InstallmentsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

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
        InstallmentsActivity$1 listener = new InstallmentsActivity$1(this);
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET,
                url + "?loan_id=" + getIntent().getIntExtra("loan_id", 0), null, preferences, listener, listener));
    }

    private native String installments();
}
