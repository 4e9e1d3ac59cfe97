package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

class RemittanceActivity$3 extends JsonObjectRequest {

    public final RemittanceActivity activity;

    public RemittanceActivity$3(RemittanceActivity remittanceActivity, String str, JSONObject jSONObject, RemittanceCallbacks remittanceCallbacks, RemittanceCallbacks remittanceCallbacks2) {
        super(1, str, jSONObject, remittanceCallbacks, remittanceCallbacks2);
        this.activity = remittanceActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new header map is built per call. The "Bearer " prefix and the preference manager are
        // handed to TextUtil.putHeader under the Authorization key.
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
