/*
 * A reply that contains "messages" replaces MessageActivity's list with Chats built from each item
 * and keeps the view scrolled to the newest entry. A reply without that key only shows a toast.
 * onResponse does not look at action, which matters only for errors.
 */
package com.ixnolix.topup.screens;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnolix.topup.model.Chats;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles message responses (onResponse) and errors (onErrorResponse). Action 1 marks a fetch, and
 * every other action is treated as a send.
 */
public final class MessagesResponseCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

 public final MessageActivity activity;
 public final int action;

 public MessagesResponseCallback(MessageActivity activity, int action) {
  this.action = action;
  this.activity = activity;
 }

 @Override // Response.Listener
 public final void onResponse(JSONObject obj) {
  JSONObject response = (JSONObject) obj;
  MessageActivity messageActivity = this.activity;
  try {
   if (response.has("messages")) {
    // Cleared and refilled, so each reply rebuilds the whole list.
    messageActivity.messages.clear();
    JSONArray jsonArray = response.getJSONArray("messages");
    for (int i = 0; i < jsonArray.length(); i++) {
     JSONObject item = jsonArray.getJSONObject(i);
     Chats chat = new Chats();
     // id and receiver_id are read but not kept. A missing key still throws JSONException and ends
     // the loop.
     item.getInt("id");
     chat.senderId = item.getInt("sender_id");
     item.getInt("receiver_id");
     chat.message = item.getString("message");
     messageActivity.messages.add(chat);
     RecyclerView.Adapter adapter = messageActivity.adapter;
     int lastPosition = messageActivity.messages.size() - 1;
     // Each item is announced and scrolled to as it is added. The post repeats the scroll on the
     // RecyclerView's next message-queue pass.
     adapter.notifyItemInserted(lastPosition);
     messageActivity.recyclerView.scrollToPosition(messageActivity.messages.size() - 1);
     messageActivity.recyclerView.post(new ScrollToBottomTask(messageActivity, 0));
    }
    // Jumps to the end on the first load, or when the user has not scrolled. An empty array skips
    // this.
    if ((messageActivity.initialLoad || !messageActivity.userScrolled) && !messageActivity.messages.isEmpty()) {
     messageActivity.recyclerView.scrollToPosition(messageActivity.messages.size() - 1);
    }
    messageActivity.adapter.notifyDataSetChanged();
   } else {
    Toast.makeText(messageActivity, "No messages found.", 0).show();
   }
  } catch (JSONException e) {
   // The error is only logged, and items added before the failing one stay in the list.
   e.printStackTrace();
  }
 }

 @Override // Response.ErrorListener
 public final void onErrorResponse(VolleyError error) {
  switch (this.action) {
   default:
    MessageActivity messageActivity = this.activity;
    // For sends, re-enables the button that MessageClickListener disabled, then reports the error
    // text.
    messageActivity.sendButton.setEnabled(true);
    Toast.makeText(messageActivity, "Network error: " + error.getMessage(), 0).show();
    break;
   case 1:
    Toast.makeText(this.activity, "Error fetching messages", 0).show();
    break;
  }
 }
}
