/*
 * Click handler for the group chat screen: kind 0 sends the typed message, and any other kind
 * closes the screen. A send reads the trimmed input, builds a JSON body with the text and the
 * group id, and queues a GroupActivity.GroupRequest. A successful reply goes to ChatSendCallback
 * and a failure goes to GroupResponseCallback with kind 2.
 */
package com.ixnolix.topup.screens;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public final class GroupClickListener implements View.OnClickListener {
    public final int kind;
    public final GroupActivity activity;

    public GroupClickListener(GroupActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GroupActivity groupActivity = this.activity;
                String message = util.TextUtil.trimmedText(groupActivity.messageEdit);
                // An empty result is not sent. Instead the field shows an error and takes focus.
                if (!message.isEmpty()) {
                    // Disabled to stop repeat sends while the request is pending. It is re-enabled
                    // by ChatSendCallback on any reply, or by GroupResponseCallback
                    // kind 2 on a network error.
                    groupActivity.sendButton.setEnabled(false);
                    JSONObject jsonBody = new JSONObject();
                    try {
                        jsonBody.put("message", message);
                        jsonBody.put("group_id", groupActivity.groupId);
                    } catch (JSONException e) {
                        // put only fails on invalid values such as non-finite numbers, so a
                        // failure here is rethrown unchecked instead of being handled.
                        throw new RuntimeException(e);
                    }
                    Request<JSONObject> jsonRequest = new GroupActivity.GroupRequest(groupActivity, groupActivity.sendUrl, jsonBody,
                            new ChatSendCallback(groupActivity,message), // success listener
                            new GroupResponseCallback(groupActivity,2)     // error listener
                    );
                    // The request has a 5-second timeout, zero retries and a backoff multiplier of
                    // 1, so a slow send fails once instead of being sent again.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
                    // A new request queue is created for each send.
                    Volley.newRequestQueue(groupActivity).add(jsonRequest);
                } else {
                    groupActivity.messageEdit.setError("Message is required...");
                    groupActivity.messageEdit.requestFocus();
                }
                break;
            }
            default: {
                this.activity.finish();
                break;
            }
        }
    }
}
