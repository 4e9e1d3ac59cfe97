package com.ixnolix.topup.addmoney;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * AddmoneyActivity's request with the bearer token: a GET when body is null (the currency rates),
 * else a POST of the body (the deposit claim).
 */
class AddmoneyActivity$1 extends JsonObjectRequest {
    public final AddmoneyActivity activity;

    public AddmoneyActivity$1(AddmoneyActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        TextUtil.putHeader(activity.preferenceManager, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
