/*
 * Handles the server's JSON reply to a chat message sent from either the group screen or the
 * direct-message screen. One of the two constructors fixes kind, and onResponse() casts host back
 * to that screen type and then works on that screen's fields directly. When the reply reports
 * success, the sent text is added locally as a new row, the list scrolls to it, the input is
 * cleared and the send button is turned back on. In every other case only the button is turned
 * back on. Feedback toasts are posted 100 ms later through ShowToastRunnable, whose kind matches
 * this one: 0 for group and 1 for direct.
 */
package com.ixnolix.topup.screens;

import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.ixnolix.topup.auth.PInActivity;
import com.ixnolix.topup.model.Chats;
import com.ixnolix.topup.model.GroupChat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind is set by which constructor is used, not by an argument: GroupActivity gives 0 and
 * MessageActivity gives 1. onResponse() casts host to match.
 */
public final class ChatSendCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final AppCompatActivity host;
    /**
     * The text that was sent. It becomes the new row's message, because the reply is read only for
     * its status and message keys.
     */
    public final String message;

    public ChatSendCallback(MessageActivity host, int receiverId, String message) {
        this.kind = 1;
        this.host = host;
        this.message = message;
    }

    public ChatSendCallback(GroupActivity host, String message) {
        this.kind = 0;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onResponse(JSONObject response) {
        AppCompatActivity host = this.host;
        String msg = this.message;
        int kindVal = this.kind;

        // Any kind other than 0 takes the default branch and is treated as a MessageActivity.
        switch (kindVal) {
            case 0: {
                GroupActivity groupActivity = (GroupActivity) host;
                groupActivity.getClass();
                try {
                    // A false status keeps the input, turns the send button back on and shows the
                    // server's message.
                    if (response.getBoolean("status")) {
                        String feedback = response.getString("message");

                        GroupChat chat = new GroupChat();
                        // The row is built locally from the user id stored in the session (0 if
                        // none is stored) and the shared user name, not from the reply.
                        chat.userId = groupActivity.sessionManager.preferences.getInt("user_id", 0);
                        chat.name = PInActivity.userName;
                        chat.message = msg;

                        groupActivity.chatList.add(chat);
                        RecyclerView.Adapter adapter = groupActivity.adapter;
                        // The index is size - 1 after the add. For example, a list of 4 rows grows
                        // to 5 and row 4 is announced as inserted.
                        adapter.notifyItemInserted(groupActivity.chatList.size() - 1);
                        groupActivity.recyclerView.scrollToPosition(groupActivity.chatList.size() - 1);
                        // A second scroll is posted to the view so that it runs after the new row
                        // is laid out. Kind 14 of DismissOrScrollRunnable scrolls to the last row
                        // of chatList.
                        Runnable scrollTask = new DismissOrScrollRunnable(14, groupActivity);
                        groupActivity.recyclerView.post(scrollTask);

                        groupActivity.messageEdit.setText("");
                        groupActivity.sendButton.setEnabled(true);

                        // The toast is delayed 100 ms on a Handler bound to this thread. Kind 0
                        // makes ShowToastRunnable cast back to GroupActivity.
                        new Handler().postDelayed(new ShowToastRunnable(groupActivity, feedback, 0), 100);
                    } else {
                        groupActivity.sendButton.setEnabled(true);
                        new Handler().postDelayed(new ShowToastRunnable(groupActivity, response.optString("message"), 0), 100);
                    }
                } catch (JSONException e) {
                    Log.e("@@@", "Error1: " + e.getMessage());
                    // A reply that lacks the expected keys still turns the button back on, so the
                    // user can send again.
                    groupActivity.sendButton.setEnabled(true);
                }
                break;
            }
            default: {
                MessageActivity messageActivity = (MessageActivity) host;
                messageActivity.getClass();
                try {
                    // The direct-message reply is checked under "success", where the group reply
                    // uses "status". A missing key throws and ends in the catch below.
                    if (response.getBoolean("success")) {
                        String feedback = response.getString("message");

                        Chats chats = new Chats();
                        // Only the sender id and the text are set on the new row. The id is taken
                        // from the session, with 0 if none is stored.
                        chats.senderId = messageActivity.sessionManager.preferences.getInt("user_id", 0);
                        chats.message = msg;

                        messageActivity.messages.add(chats);
                        RecyclerView.Adapter adapter = messageActivity.adapter;
                        adapter.notifyItemInserted(messageActivity.messages.size() - 1);
                        messageActivity.recyclerView.scrollToPosition(messageActivity.messages.size() - 1);
                        // ScrollToBottomTask with kind 1 repeats the scroll after layout, as kind
                        // 14 does on the group path.
                        ScrollToBottomTask scrollTask = new ScrollToBottomTask(messageActivity, 1);
                        messageActivity.recyclerView.post(scrollTask);

                        messageActivity.messageInput.setText("");
                        messageActivity.sendButton.setEnabled(true);

                        new Handler().postDelayed(new ShowToastRunnable(messageActivity, feedback, 1), 100);
                    } else {
                        messageActivity.sendButton.setEnabled(true);
                        new Handler().postDelayed(new ShowToastRunnable(messageActivity, response.optString("message"), 1), 100);
                    }
                } catch (JSONException e) {
                    // The button is turned back on even when the reply cannot be parsed.
                    messageActivity.sendButton.setEnabled(true);
                    Log.e("@@@", "Error1: " + e.getMessage());
                }
                break;
            }
        }
    }
}
