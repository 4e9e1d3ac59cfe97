package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

/**
 * POST of a global recharge, with the Authorization header. Both callbacks are RechargeCallback instances.
 */
class GlobalRecharge$3 extends JsonObjectRequest {

    public final GlobalRecharge activity;

    public GlobalRecharge$3(GlobalRecharge globalRecharge, String url, JSONObject body, RechargeCallback listener, RechargeCallback errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = globalRecharge;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        TextUtil.putHeader(this.activity.sessionManager, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
