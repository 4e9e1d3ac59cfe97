package com.ixnolix.topup.fragments;

import java.util.HashMap;
import java.util.Map;

import util.TextUtil;
import w0.f_2;

class DashboardFragment$1 extends f_2 {
   public final DashboardFragment fragment;

   public DashboardFragment$1(DashboardFragment fragment, String url, DashboardListener listener, DashboardListener errorListener) {
      super(0, url, null, listener, errorListener);
      this.fragment = fragment;
   }

   @Override
   public final Map g() {
      // Builds a new map on every call. The builder starts with "Bearer " and is handed to
      // putTokenHeader together with the Authorization header name.
      HashMap headers = new HashMap();
      StringBuilder builder = new StringBuilder("Bearer ");
      TextUtil.putTokenHeader(fragment.prefManager, builder, headers, "Authorization");
      return headers;
   }
}
