package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import util.TextUtil;

/**
 * Country list request. It carries the same Authorization header as the submit requests but passes
 * null instead of a JSON body.
 */
class RemittanceActivity$5 extends w0.f_2 {

    public final RemittanceActivity activity;

    public RemittanceActivity$5(RemittanceActivity remittanceActivity, String str, v0.m_2 listener, RemittanceCallbacks remittanceCallbacks) {
        super(0, str, null, listener, remittanceCallbacks);
        this.activity = remittanceActivity;
    }

    @Override
    public final Map g() {
        HashMap hashMap = new HashMap();
        StringBuilder sb = new StringBuilder("Bearer ");
        TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
        return hashMap;
    }
}
