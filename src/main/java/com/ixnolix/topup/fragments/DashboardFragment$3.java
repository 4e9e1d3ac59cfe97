package com.ixnolix.topup.fragments;

import java.util.HashMap;
import java.util.Map;

import v0.m_2;

import util.TextUtil;
import w0.f_2;

class DashboardFragment$3 extends f_2 {
    public final DashboardFragment fragment;

    public DashboardFragment$3(DashboardFragment fragment, String url, m_2 listener, DashboardListener errorListener) {
        super(0, url, null, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public final Map g() {
        // Same header build as DashboardFragment$1: a fresh map, with the builder seeded with
        // "Bearer ", filled under Authorization.
        HashMap headers = new HashMap();
        StringBuilder builder = new StringBuilder("Bearer ");
        TextUtil.putTokenHeader(fragment.prefManager, builder, headers, "Authorization");
        return headers;
    }
}
