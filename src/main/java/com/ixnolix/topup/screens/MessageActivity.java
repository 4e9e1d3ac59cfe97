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
import com.ixnolix.topup.adapters.ChatAdapter;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.Chats;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Direct messages with one support admin (extras "receiver_id" and "name"). The messages are
 * loaded on every resume; MessageClickListener sends new ones.
 */
public class MessageActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ChatAdapter adapter;
    public ArrayList<Chats> messages;
    public EditText messageInput;
    public Button sendButton;
    public SharedPreferenceManager sessionManager;
    public int receiverId;
    public String sendUrl;
    public String messagesUrl;
    // True until the screen is first left: a later resume is a reload.
    public boolean initialLoad = true;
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
        setContentView(R.layout.activity_message);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener(15));

        String[] sendParts = sendMessage().split(":");
        if (sendParts.length == 3) {
            sendUrl = Base.decrypt(sendParts[0], sendParts[1]) + sendParts[2];
        }
        String[] loadParts = loadMessages().split(":");
        if (loadParts.length == 3) {
            messagesUrl = Base.decrypt(loadParts[0], loadParts[1]) + loadParts[2];
        }

        receiverId = getIntent().getIntExtra("receiver_id", 0);
        ((TextView) findViewById(R.id.message_title)).setText(getIntent().getStringExtra("name"));
        recyclerView = findViewById(R.id.recyclerView);
        messageInput = findViewById(R.id.message_input);
        sendButton = findViewById(R.id.message_send);
        sessionManager = new SharedPreferenceManager(this);

        messages = new ArrayList<>();
        adapter = new ChatAdapter(this, messages, sessionManager.preferences.getInt("user_id", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollWatcher(this));

        findViewById(R.id.back_btn).setOnClickListener(new MessageClickListener(this, 1));
        sendButton.setOnClickListener(new MessageClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessagesResponseCallback callback = new MessagesResponseCallback(this, 1);
        Volley.newRequestQueue(this).add(new MessageRequest(this, messagesUrl + "?receiver_id=" + receiverId, null, callback, callback));
    }

    @Override
    public final void onPause() {
        super.onPause();
        initialLoad = false;
    }

    private native String loadMessages();

    private native String sendMessage();

    /**
     * MessageActivity's requests, with the bearer token: without a body a GET (the message load), with
     * one a POST (a send).
     */
    static class MessageRequest extends TokenRequest {
        public MessageRequest(MessageActivity activity, String url, JSONObject body,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(body == null ? Request.Method.GET : Request.Method.POST, url, body, activity.sessionManager,
                    listener, errorListener);
        }
    }
}
