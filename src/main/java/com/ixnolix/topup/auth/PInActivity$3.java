package com.ixnolix.topup.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Custom request to submit the PIN with bearer token.
 */
    class OtpTask extends JsonObjectRequest {

        public final PInActivity activity;
        public OtpTask(PInActivity act, String host, JSONObject body,
                Response.Listener<JSONObject> listener, PInErrorListener error) {
            super(1, host, body, listener, error);
            activity = act;
        }

        // Include the access token in the request headers
        @Override
        public final Map<String, String> getHeaders() {
            HashMap headers = new HashMap<>();
            StringBuilder bearer = new StringBuilder("Bearer ");
            TextUtil.putHeader(activity.preferences, bearer, headers, "Authorization");
            return headers;
        }
    }
