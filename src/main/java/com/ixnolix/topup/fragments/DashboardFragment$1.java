package com.ixnolix.topup.fragments;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import util.TextUtil;

class DashboardFragment$1 extends JsonObjectRequest {
   public final DashboardFragment fragment;

   public DashboardFragment$1(DashboardFragment fragment, String url, DashboardListener listener, DashboardListener errorListener) {
      super(0, url, null, listener, errorListener);
      this.fragment = fragment;
   }

   @Override
   public final Map<String, String> getHeaders() {
      // Builds a new map on every call. The builder starts with "Bearer " and is handed to
      // putHeader together with the Authorization header name.
      HashMap headers = new HashMap();
      StringBuilder builder = new StringBuilder("Bearer ");
      TextUtil.putHeader(fragment.prefManager, builder, headers, "Authorization");
      return headers;
   }
}
