package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

 /**
  * Request for BankTransfer. Both callbacks are BankTransferSubmitter instances.
  */
 class BankTransfer$3 extends JsonObjectRequest {
  public final BankTransfer bankTransfer;

  public BankTransfer$3(BankTransfer bankTransfer, String str, JSONObject jsonObject, BankTransferSubmitter bankTransferSubmitter, BankTransferSubmitter bankTransferSubmitter2) {
   super(1, str, jsonObject, bankTransferSubmitter, bankTransferSubmitter2);
   this.bankTransfer = bankTransfer;
  }

  @Override
  public final Map<String, String> getHeaders() {
   HashMap map = new HashMap();
   StringBuilder builder = new StringBuilder("Bearer ");
   TextUtil.putHeader(bankTransfer.preferences, builder, map, "Authorization");
   return map;
  }
 }
