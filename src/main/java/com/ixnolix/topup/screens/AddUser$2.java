package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import f0.TextUtil;

/**
 * Request for AddUser. The same handler class is given for both the success and the error
 * callback.
 */
class AddUser$2 extends w0.f_2 {
 public final AddUser addUser;

 public AddUser$2(AddUser addUser, String str, JSONObject jsonObject, AddUserResponseHandler addUserResponseHandler, AddUserResponseHandler addUserResponseHandler2) {
  super(1, str, jsonObject, addUserResponseHandler, addUserResponseHandler2);
  this.addUser = addUser;
 }

 @Override
 public final Map g() {
  HashMap map = new HashMap();
  StringBuilder builder = new StringBuilder("Bearer ");
  TextUtil.h(addUser.preferences, builder, map, "Authorization");
  return map;
 }
}
