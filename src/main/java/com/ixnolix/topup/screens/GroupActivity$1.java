package com.ixnolix.topup.screens;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * GroupActivity's requests, with the bearer token: without a body a GET (the group load), with one
 * a POST (a send).
 */
class GroupActivity$1 extends JsonObjectRequest {
    public final GroupActivity activity;

    public GroupActivity$1(GroupActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
