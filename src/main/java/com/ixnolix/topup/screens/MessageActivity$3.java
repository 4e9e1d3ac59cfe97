package com.ixnolix.topup.screens;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * MessageActivity's requests, with the bearer token: without a body a GET (the message load), with
 * one a POST (a send).
 */
class MessageActivity$3 extends JsonObjectRequest {
    public final MessageActivity activity;

    public MessageActivity$3(MessageActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        TextUtil.putHeader(activity.sessionManager, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
