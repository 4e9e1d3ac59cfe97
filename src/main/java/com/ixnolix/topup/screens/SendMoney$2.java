package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

class SendMoney$2 extends w0.f_2 {

    public final SendMoney activity;

    public SendMoney$2(SendMoney sendMoney, String str, JSONObject jSONObject, SendMoneyCallbacks sendMoneyCallbacks, SendMoneyCallbacks sendMoneyCallbacks2) {
        super(1, str, jSONObject, sendMoneyCallbacks, sendMoneyCallbacks2);
        this.activity = sendMoney;
    }

    @Override
    public final Map g() {
        // A fresh header map is built on each call. The "Bearer " prefix and the preference
        // manager are handed to TextUtil.putHeader under the Authorization key.
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
