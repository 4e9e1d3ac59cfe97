package com.ixnolix.topup.screens;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Request for AddUser. The same handler class is given for both the success and the error
 * callback.
 */
class AddUser$2 extends JsonObjectRequest {
 public final AddUser addUser;

 public AddUser$2(AddUser addUser, String str, JSONObject jsonObject, AddUserResponseHandler addUserResponseHandler, AddUserResponseHandler addUserResponseHandler2) {
  super(1, str, jsonObject, addUserResponseHandler, addUserResponseHandler2);
  this.addUser = addUser;
 }

 @Override
 public final Map<String, String> getHeaders() {
  HashMap map = new HashMap();
  StringBuilder builder = new StringBuilder("Bearer ");
  TextUtil.putHeader(addUser.preferences, builder, map, "Authorization");
  return map;
 }
}
