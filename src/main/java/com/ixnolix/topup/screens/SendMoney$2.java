package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

class SendMoney$2 extends JsonObjectRequest {

    public final SendMoney activity;

    public SendMoney$2(SendMoney sendMoney, String str, JSONObject jSONObject, SendMoneyCallbacks sendMoneyCallbacks, SendMoneyCallbacks sendMoneyCallbacks2) {
        super(1, str, jSONObject, sendMoneyCallbacks, sendMoneyCallbacks2);
        this.activity = sendMoney;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A fresh header map is built on each call. The "Bearer " prefix and the preference
        // manager are handed to TextUtil.putHeader under the Authorization key.
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
