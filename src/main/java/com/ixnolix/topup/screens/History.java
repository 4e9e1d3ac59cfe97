package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;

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
import com.ixnolix.topup.adapters.HistoryAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.HistoryItem;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's transactions as the server records them, newest first.
 */
public class History extends AppCompatActivity {
    public final ArrayList<HistoryItem> items = new ArrayList<>();
    public HistoryAdapter adapter;
    public Loading progressDialog;
    /** The session dialog and the loading it shows on close, used by ActivityErrorListener. */
    public ResponseMsg sessionDialog;
    public Loading loadingDialog;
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
        setContentView(R.layout.activity_history);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.history_root), new InsetsPaddingListener(10));
        findViewById(R.id.history_back).setOnClickListener(new FinishClickListener(this, 7));

        progressDialog = new Loading(this);
        loadingDialog = progressDialog;
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);
        adapter = new HistoryAdapter(this, items);
        RecyclerView recyclerView = findViewById(R.id.history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String[] parts = history().split(":");
        String url = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, url, null, preferences,
                new HistoryListener(this), new ActivityErrorListener(this, 5)));
    }

    private native String history();

    /**
     * Fills History's list from the history reply; the loading dialog closes 100 ms later.
     */
    static class HistoryListener implements Response.Listener<JSONObject> {
        public final History activity;

        public HistoryListener(History activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    activity.items.clear();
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
                        activity.items.add(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(5, this), 100L);
        }
    }
}
