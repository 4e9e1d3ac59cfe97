package com.ixnolix.topup.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Request for the account information with bearer token.
 */
    class GetAccRequest extends JsonObjectRequest {

        public final PInActivity activit;

        // Include the access token in the request headers
        @Override
        public final Map<String, String> getHeaders() {
            HashMap headers = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder("Bearer ");
            TextUtil.putHeader(activit.preferences, stringBuilder, headers, "Authorization");
            return headers;
        }

        public GetAccRequest(PInActivity acti, String accounUrl,
                             Response.Listener<JSONObject> callback, PInErrorListener response) {
            super(0, accounUrl, null, callback, response);
            activit = acti;
        }
    }
