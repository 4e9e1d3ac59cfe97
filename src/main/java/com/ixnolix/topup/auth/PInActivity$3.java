package com.ixnolix.topup.auth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Custom request to submit the PIN with bearer token.
 */
    class OtpTask extends w0.f_2 {

        public final PInActivity activity;
        public OtpTask(PInActivity act, String host, JSONObject body,
                v0.m_2 listener, PinErrorListener error) {
            super(1, host, body, listener, error);
            activity = act;
        }

        // Include the access token in the request headers
        @Override
        public final Map g() {
            HashMap headers = new HashMap<>();
            StringBuilder bearer = new StringBuilder("Bearer ");
            f0.a_2.h(activity.preferences, bearer, headers, "Authorization");
            return headers;
        }
    }
