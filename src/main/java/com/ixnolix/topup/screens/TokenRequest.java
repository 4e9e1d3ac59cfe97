package com.ixnolix.topup.screens;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnolix.topup.extras.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * A JSON request that carries the stored token as "Authorization: Bearer <token>".
 */
public class TokenRequest extends JsonObjectRequest {
    public final SharedPreferenceManager preferences;

    public TokenRequest(int method, String url, JSONObject body, SharedPreferenceManager preferences,
                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.preferences = preferences;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        TextUtil.putHeader(preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
