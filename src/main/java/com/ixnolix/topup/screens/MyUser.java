/*
 * Shows a list of users that is fetched again every time the screen resumes. onCreate reads the
 * endpoint from the native myUsers string and binds a UserAdapter to the users list. onResume
 * shows the loading dialog and sends an authorised GET. When the reply has a true status and a
 * data array, it replaces the list contents and refreshes the adapter. The dialog closes 100 ms
 * after a parsed reply, and request errors go to an ActivityErrorListener.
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
import com.ixnolix.topup.adapters.UserAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Users;
import com.ixnolix.topup.utils.Base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyUser extends AppCompatActivity {

    public RecyclerView recyclerView;
    public UserAdapter adapter;
    public ArrayList<Users> users;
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
        setContentView(R.layout.activity_my_user);

        View container = findViewById(R.id.container);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(17);
        ViewCompat.setOnApplyWindowInsetsListener(container, insetsListener);

        String [] split = myUsers().split(":");

        // apiUrl is null unless the native string has exactly three colon-separated parts.
        if (split.length == 3) {
            apiUrl = Base.decrypt(split[0], split[1])+split[2];
        }

        recyclerView = findViewById(R.id.recyclerView);

        //init
        responseMsg = new ResponseMsg(MyUser.this);
        loading = new Loading(MyUser.this);
        prefs = new SharedPreferenceManager(MyUser.this);

        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(MyUser.this, 11));

        users = new ArrayList<>();
        adapter = new UserAdapter(this, users);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        // Reverse layout with stack-from-end puts item 0 at the bottom and anchors the list there,
        // so users A, B, C read C, B, A from top to bottom.
        linearLayoutManager.setStackFromEnd(true);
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
                    // If status is false or data is absent, the list is left as it was, but the
                    // dialog is still closed below.
                    if (res.getBoolean("status") && res.has("data")) {
                        users.clear();
                        JSONArray data = res.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);
                            // Each element needs all five keys. A missing one throws mid-loop, so
                            // the list is left partly filled and adapter.notifyDataSetChanged() is skipped.
                            Users u = new Users();
                            u.id = json.getInt("id");
                            u.name = json.getString("name");
                            u.email = json.getString("email");
                            u.phone = json.getString("phone");
                            u.profile = json.getString("profile");
                            users.add(u);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // A Handler on this thread's looper runs the dismiss 100 ms later; Volley
                    // delivers responses on the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loading.dismiss();
                        }
                    }, 100);

                } catch (JSONException e) {
                    // A parse failure is rethrown unchecked, so the dismiss above is skipped and
                    // the exception leaves the response callback.
                    throw new RuntimeException(e);
                }
            }
        }, new ActivityErrorListener(MyUser.this, 6)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                // If getAuthToken returns null, concatenation sends "Bearer null".
                String authorization = "Bearer " + prefs.getAuthToken();
                headerMap.put("Authorization", authorization);
                return headerMap;
            }
        };

        // Without response caching, each resume goes to the network.
        request.setShouldCache(false);
        // A new queue is created on every resume rather than shared.
        RequestQueue reqQueue = Volley.newRequestQueue(MyUser.this);
        request.setRetryPolicy(
                new DefaultRetryPolicy(10000, 1, 1f));
        reqQueue.add(request);
        reqQueue.getCache().clear();
    }

    /**
     * Supplies the colon-separated string that onCreate splits into the endpoint.
     */
    private native String myUsers();

    static {
        // Loaded at class initialisation so that myUsers can be called in onCreate.
        System.loadLibrary("native-lib");
    }
}
