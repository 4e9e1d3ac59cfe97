package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

class Recharge$2 extends JsonObjectRequest {

    public final Recharge activity;

    public Recharge$2(Recharge recharge, String str, JSONObject jSONObject, RechargeCallbacks rechargeCallbacks, RechargeCallbacks rechargeCallbacks2) {
        super(1, str, jSONObject, rechargeCallbacks, rechargeCallbacks2);
        this.activity = recharge;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        // A new header map is built on every call. The "Bearer " prefix and the preference manager
        // are handed to TextUtil.putHeader under the Authorization key.
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
