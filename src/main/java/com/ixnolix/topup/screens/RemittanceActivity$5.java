package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

/**
 * Country list request. It carries the same Authorization header as the submit requests but passes
 * null instead of a JSON body.
 */
class RemittanceActivity$5 extends JsonObjectRequest {

    public final RemittanceActivity activity;

    public RemittanceActivity$5(RemittanceActivity remittanceActivity, String str, Response.Listener<JSONObject> listener, RemittanceCallbacks remittanceCallbacks) {
        super(0, str, null, listener, remittanceCallbacks);
        this.activity = remittanceActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
