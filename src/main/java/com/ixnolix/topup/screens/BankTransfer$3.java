package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import f0.TextUtil;

 /**
  * Request for BankTransfer. Both callbacks are BankTransferSubmitter instances.
  */
 class BankTransfer$3 extends w0.f_2 {
  public final BankTransfer bankTransfer;

  public BankTransfer$3(BankTransfer bankTransfer, String str, JSONObject jsonObject, BankTransferSubmitter bankTransferSubmitter, BankTransferSubmitter bankTransferSubmitter2) {
   super(1, str, jsonObject, bankTransferSubmitter, bankTransferSubmitter2);
   this.bankTransfer = bankTransfer;
  }

  @Override
  public final Map g() {
   HashMap map = new HashMap();
   StringBuilder builder = new StringBuilder("Bearer ");
   TextUtil.h(bankTransfer.preferences, builder, map, "Authorization");
   return map;
  }
 }
