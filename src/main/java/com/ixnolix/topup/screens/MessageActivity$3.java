package com.ixnolix.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * MessageActivity's requests, with the bearer token: without a body a GET (the message load), with
 * one a POST (a send).
 */
class MessageActivity$3 extends TokenRequest {
    public MessageActivity$3(MessageActivity activity, String url, JSONObject body,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body == null ? Request.Method.GET : Request.Method.POST, url, body, activity.sessionManager,
                listener, errorListener);
    }
}
