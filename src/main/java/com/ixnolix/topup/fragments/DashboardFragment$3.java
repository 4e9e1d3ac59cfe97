package com.ixnolix.topup.fragments;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

class DashboardFragment$3 extends JsonObjectRequest {
    public final DashboardFragment fragment;

    public DashboardFragment$3(DashboardFragment fragment, String url, Response.Listener<JSONObject> listener, DashboardListener errorListener) {
        super(0, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Same header build as DashboardFragment$1: a fresh map, with the builder seeded with
        // "Bearer ", filled under Authorization.
        HashMap headers = new HashMap();
        StringBuilder builder = new StringBuilder("Bearer ");
        TextUtil.putHeader(fragment.prefManager, builder, headers, "Authorization");
        return headers;
    }
}
