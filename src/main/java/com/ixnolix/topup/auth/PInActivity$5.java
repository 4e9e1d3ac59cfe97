package com.ixnolix.topup.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the account information with bearer token.
 */
    class GetAccRequest extends w0.f_2 {

        public final PInActivity activit;

        // Include the access token in the request headers
        @Override
        public final Map g() {
            HashMap headers = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder("Bearer ");
            f0.a_2.h(activit.preferences, stringBuilder, headers, "Authorization");
            return headers;
        }

        public GetAccRequest(PInActivity acti, String accounUrl,
                             v0.m_2 callback, PinErrorListener response) {
            super(0, accounUrl, null, callback, response);
            activit = acti;
        }
    }
