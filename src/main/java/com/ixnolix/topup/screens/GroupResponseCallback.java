/*
 * Handles replies and errors for the group chat screen's requests. onResponse() loads a group's
 * message history: it sets the group name and id, locks the input when the group is inactive,
 * rebuilds chatList from the messages array in reverse order, and scrolls to the end on the first
 * load or while the user has not scrolled. onErrorResponse() either logs and shows the HTTP status
 * (kind 1) or turns the send button back on after a failed send (any other kind;
 * GroupClickListener passes 2).
 */
package com.ixnolix.topup.screens;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.model.GroupChat;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind picks the error handling in onErrorResponse(): 1 logs the status and body, any other value
 * re-enables the send button. onResponse() ignores kind.
 */
public final class GroupResponseCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int kind;
    public final GroupActivity activity;

    public GroupResponseCallback(GroupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        GroupActivity groupActivity = this.activity;
        switch (this.kind) {
            case 1: {
                groupActivity.getClass();
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    String body = "";
                    try {
                        // The body is decoded as UTF-8 only for the log. If decoding fails it
                        // stays empty, and the status code is still reported.
                        body = new String(networkResponse.data, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int statusCode = networkResponse.statusCode;
                    Log.e("@@@", "Status Code: " + statusCode);
                    Log.e("@@@", "Response: " + body);
                    Toast.makeText(groupActivity, "Server error: " + statusCode, Toast.LENGTH_SHORT).show();
                } else {
                    // Volley leaves networkResponse null when no HTTP reply arrived, for example
                    // on a timeout or with no connection.
                    Log.e("@@@", "Unknown network error", volleyError);
                    Toast.makeText(groupActivity, "Network error occurred.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // This is the only place that frees the send button after a failed send, because
                // ChatSendCallback is not called in that case.
                groupActivity.sendButton.setEnabled(true);
                Toast.makeText(groupActivity, "Network error: " + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        GroupActivity groupActivity = this.activity;
        groupActivity.getClass();
        try {
            boolean success = response.getBoolean("status");
            // A false status still updates the group name and id and shows the server's message,
            // then returns without touching the list.
            if (!response.has("status") || !success) {
                groupActivity.groupNameText.setText(response.getString("group_name"));
                groupActivity.groupId = response.getInt("group_id");
                Toast.makeText(groupActivity, response.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The list is emptied before parsing. A JSONException partway through the loop leaves
            // it holding only the rows parsed so far, and the adapter is not notified.
            groupActivity.chatList.clear();
            JSONArray messagesArray = response.getJSONArray("messages");
            groupActivity.groupNameText.setText(response.getString("group_name"));
            groupActivity.groupId = response.getInt("group_id");
            int isActive = response.getInt("is_active");
            // Only 0 disables the input and relabels the button "OFF". This method never enables
            // them again for other values.
            if (isActive == 0) {
                groupActivity.messageEdit.setEnabled(false);
                groupActivity.messageEdit.setHint("Group is currently off");
                groupActivity.sendButton.setEnabled(false);
                groupActivity.sendButton.setText("OFF");
            }
            int count = 0;
            while (count < messagesArray.length()) {
                JSONObject messageObj = messagesArray.getJSONObject(count);
                GroupChat chat = new GroupChat();
                messageObj.getInt("id");
                chat.userId = messageObj.getInt("user_id");
                chat.name = messageObj.getString("name");
                chat.date = messageObj.getString("date");
                chat.message = messageObj.getString("message");
                // A reply is attached only when the key exists and is not JSON null. The nested
                // object names the author under user_name rather than name.
                if (messageObj.has("reply_to_message") && !messageObj.isNull("reply_to_message")) {
                    JSONObject replyJson = messageObj.getJSONObject("reply_to_message");
                    GroupChat replyChat = new GroupChat();
                    replyJson.getInt("id");
                    replyChat.message = replyJson.getString("message");
                    replyChat.name = replyJson.getString("user_name");
                    chat.replyTo = replyChat;
                }
                groupActivity.chatList.add(chat);
                count++;
            }
            // Reversing puts the array's first element last, next to the scroll target. For
            // example, items [m3, m2, m1] show as m1, m2, m3 with m3 at the bottom.
            Collections.reverse(groupActivity.chatList);
            groupActivity.adapter.notifyDataSetChanged();
            // The scroll to the end happens when firstLoad is set, or when userScrolled is false.
            if (groupActivity.firstLoad || !groupActivity.userScrolled) {
                groupActivity.recyclerView.scrollToPosition(groupActivity.chatList.size() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
