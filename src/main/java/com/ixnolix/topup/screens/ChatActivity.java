package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.AdminAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Users;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Support chat: lists the support admins. A tap on one opens the direct messages with that admin.
 */
public class ChatActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public AdminAdapter adapter;
    public ArrayList<Users> admins;
    public TextView errorView;
    public Loading progressDialog;
    public SharedPreferenceManager sessionManager;
    public String adminsUrl;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_chat);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener(3));

        String[] parts = admins().split(":");
        if (parts.length == 3) {
            adminsUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }

        recyclerView = findViewById(R.id.recyclerView);
        errorView = findViewById(R.id.chat_error);
        progressDialog = new Loading(this);
        sessionManager = new SharedPreferenceManager(this);
        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this, 3));

        admins = new ArrayList<>();
        adapter = new AdminAdapter(this, admins);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, adminsUrl, null, sessionManager,
                new AdminsListener(this), new ActivityErrorListener(this, 1)));
    }

    /**
     * Shows the error on the screen in place of the list and closes the progress dialog.
     */
    public final void showError(String message) {
        progressDialog.dismiss();
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    private native String admins();

    /**
     * Fills ChatActivity's list with the support admins; the progress dialog closes 100 ms later.
     */
    static class AdminsListener implements Response.Listener<JSONObject> {
        public final ChatActivity activity;

        public AdminsListener(ChatActivity activity) {
            this.activity = activity;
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
                    activity.admins.add(admin);
                }
                activity.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                activity.showError("Error: " + e.getMessage());
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(1, this), 100);
        }
    }
}
