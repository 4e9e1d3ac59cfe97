package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixnolix.topup.adapters.GroupChatAdapter;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.GroupChat;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Group chat: the group and its messages are loaded on every resume; GroupClickListener sends new
 * messages. A group that is off disables the input.
 */
public class GroupActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public GroupChatAdapter adapter;
    public ArrayList<GroupChat> chatList;
    public TextView groupNameText;
    public EditText messageEdit;
    public Button sendButton;
    public SharedPreferenceManager sessionManager;
    public int groupId;
    public String sendUrl;
    public String groupUrl;
    // True until the screen is first left: a later resume is a reload.
    public boolean firstLoad = true;
    // True while the list is scrolled up from its last message.
    public boolean userScrolled;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_group);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener(9));

        String[] send = sendGroup().split(":");
        if (send.length == 3) {
            sendUrl = Base.decrypt(send[0], send[1]) + send[2];
        }
        String[] load = loadGroup().split(":");
        if (load.length == 3) {
            groupUrl = Base.decrypt(load[0], load[1]) + load[2];
        }

        recyclerView = findViewById(R.id.recyclerView);
        groupNameText = findViewById(R.id.group_name);
        messageEdit = findViewById(R.id.group_input);
        sendButton = findViewById(R.id.group_send);
        sessionManager = new SharedPreferenceManager(this);

        chatList = new ArrayList<>();
        adapter = new GroupChatAdapter(this, chatList, sessionManager.preferences.getInt("user_id", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollWatcher(this));

        findViewById(R.id.back_btn).setOnClickListener(new GroupClickListener(this, 1));
        sendButton.setOnClickListener(new GroupClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        GroupResponseCallback callback = new GroupResponseCallback(this, 1);
        Volley.newRequestQueue(this).add(new GroupRequest(this, groupUrl, null, callback, callback));
    }

    @Override
    public final void onPause() {
        super.onPause();
        firstLoad = false;
    }

    private native String loadGroup();

    private native String sendGroup();

    /**
     * GroupActivity's requests, with the bearer token: without a body a GET (the group load), with one
     * a POST (a send).
     */
    static class GroupRequest extends TokenRequest {
        public GroupRequest(GroupActivity activity, String url, JSONObject body,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(body == null ? Request.Method.GET : Request.Method.POST, url, body, activity.sessionManager,
                    listener, errorListener);
        }
    }
}
