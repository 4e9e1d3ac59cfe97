/*
 * Lists timeline notifications that are fetched from the server each time the screen resumes.
 * onCreate reads the endpoint from the native notifications string and points a
 * TimelineNotificationAdapter's items at the notifications list. onResume shows the loading dialog
 * and sends a GET with a bearer token and a "code-key" header holding the package name. When
 * status is true, it rebuilds the list from the "data" array. Parse errors are caught inside the
 * response handler, and request errors go to an ActivityErrorListener.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.TimelineNotificationAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Notifications;
import com.ixnolix.topup.utils.Base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationsActivity extends AppCompatActivity {

    public ArrayList<Notifications> notifications;
    public TimelineNotificationAdapter adapter;
    public RecyclerView recyclerView;
    public ResponseMsg responseMsg;
    public Loading loading;
    public SharedPreferenceManager prefs;
    public String apiUrl;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_notifications);

        View container = findViewById(R.id.container);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(18);
        ViewCompat.setOnApplyWindowInsetsListener(container, insetsListener);

        String [] split = notifications().split(":");

        if (split.length == 3) {
            // Without exactly three colon-separated parts, apiUrl stays null.
            apiUrl = Base.decrypt(split[0], split[1])+split[2];
        }

        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(NotificationsActivity.this, 12));
        recyclerView = findViewById(R.id.recyclerView);

        //init
        responseMsg = new ResponseMsg(NotificationsActivity.this);
        loading = new Loading(NotificationsActivity.this);
        prefs = new SharedPreferenceManager(NotificationsActivity.this);

        notifications = new ArrayList<>();
        TimelineNotificationAdapter timelineAdapter = new TimelineNotificationAdapter();
        // items is assigned this very list, so clearing and adding to notifications changes what
        // the adapter shows after notifyDataSetChanged.
        timelineAdapter.items = notifications;
        adapter = timelineAdapter;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Unlike the user list, the default layout keeps item 0 at the top, in the server's order.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();

        loading.show();

        var request =
        new JsonObjectRequest(Request.Method.GET, apiUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject res = (JSONObject) response;
                try {
                    // Only status is checked: a false status leaves the list unchanged and still
                    // closes the dialog.
                    if (res.getBoolean("status")) {
                        // getJSONArray runs before clear, so a missing or non-array "data" throws
                        // while the old items are still in the list.
                        JSONArray data = res.getJSONArray("data");
                        notifications.clear();
                        for (int i = 0; i < data.length(); i++) {
                            // Each element needs "title", "message" and "time". A missing key
                            // stops the loop with a partial list, which the catch shows.
                            JSONObject json = data.getJSONObject(i);
                            String title = json.getString("title");
                            String message = json.getString("message");
                            String time = json.getString("time");
                            Notifications n = new Notifications();
                            n.title = title;
                            n.message = message;
                            n.time = time;
                            notifications.add(n);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Closes 100 ms after a parsed reply, through a Handler on the main thread
                    // where Volley delivers responses.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                        }
                    }, 100);

                } catch (JSONException e) {
                    // On parse failure the dialog is closed at once, the list shows what was read
                    // and the error is only logged, so the screen stays open.
                    loading.dismiss();
                    adapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        }, new ActivityErrorListener(NotificationsActivity.this, 7)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Authorization", "Bearer "+prefs.getAuthToken());
                // code-key carries the value of getPackageName(), the application's package name.
                headerMap.put("code-key", getPackageName());
                return headerMap;
            }
        };

        // Caching is off and the queue's cache is cleared after queuing, so each resume asks the
        // server again.
        request.setShouldCache(false);
        RequestQueue reqQueue = Volley.newRequestQueue(NotificationsActivity.this);
        request.setRetryPolicy(
                new DefaultRetryPolicy(10000, 1, 1f));
        reqQueue.add(request);
        reqQueue.getCache().clear();
    }

    private native String notifications();

    static {
        // Loaded when the class initialises, ahead of the native call in onCreate.
        System.loadLibrary("native-lib");
    }
}
