package com.ixnolix.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * GroupActivity's requests, with the bearer token: without a body a GET (the group load), with one
 * a POST (a send).
 */
class GroupActivity$1 extends TokenRequest {
    public GroupActivity$1(GroupActivity activity, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body == null ? Request.Method.GET : Request.Method.POST, url, body, activity.sessionManager,
                listener, errorListener);
    }
}
