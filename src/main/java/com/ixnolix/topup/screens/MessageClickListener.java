/*
 * Click handler for MessageActivity. Action 0 checks the message text and, if there is any,
 * disables the send button and posts the message with receiver_id through MessageRequest to
 * sendUrl. The reply goes to ChatSendCallback, and errors go to MessagesResponseCallback with
 * action 2. Any other action finishes the activity.
 */
package com.ixnolix.topup.screens;

import android.view.View;

import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageClickListener implements View.OnClickListener {

 public final MessageActivity activity;
 public final int action;

 public MessageClickListener(MessageActivity activity, int action) {
  this.action = action;
  this.activity = activity;
 }

 @Override // android.view.View.OnClickListener
 public final void onClick(View view) {
  switch (this.action) {
   case 0:
    MessageActivity messageActivity = this.activity;
    String message = util.TextUtil.trimmedText(messageActivity.messageInput);
    // An empty result shows an inline error and focuses the field, and nothing is sent.
    if (message.isEmpty()) {
     messageActivity.messageInput.setError("Message is required...");
     messageActivity.messageInput.requestFocus();
    } else {
     // Disabled to block repeat sends while the request is pending. The error path,
     // MessagesResponseCallback with a non-1 action, enables it again.
     messageActivity.sendButton.setEnabled(false);
     int receiverId = messageActivity.receiverId;
     JSONObject body = new JSONObject();
     try {
      body.put("message", message);
      body.put("receiver_id", receiverId);
      Volley.newRequestQueue(messageActivity).add(new MessageActivity.MessageRequest(messageActivity, messageActivity.sendUrl, body, new ChatSendCallback(messageActivity, receiverId, message), new MessagesResponseCallback(messageActivity, 2)));
     } catch (JSONException e) {
      throw new RuntimeException(e);
     }
    }
    break;
   default:
    this.activity.finish();
    break;
  }
 }
}
