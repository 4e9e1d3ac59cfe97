package com.ixnolix.topup.screens;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;

import util.TextUtil;

/**
 * Request built with this activity so the header step can read its preferences.
 */
class MobileBanking$3 extends JsonObjectRequest
{
  public final MobileBanking mobileBanking;

  public MobileBanking$3(MobileBanking paramMobileBanking, String paramString, JSONObject paramJSONObject, ProgressCompleteListener paramListener, ProgressCompleteListener paramErrorListener)
  {
    // 1: POST
    super(1, paramString, paramJSONObject, paramListener, paramErrorListener);
    mobileBanking = paramMobileBanking;
  }
  
  @Override
  public final Map<String, String> getHeaders()
  {
    HashMap localHashMap = new HashMap();
    StringBuilder localStringBuilder = new StringBuilder("Bearer ");
    // The empty map, the "Bearer " prefix and the "Authorization" key are all handed to one call
    // that builds the header.
    TextUtil.putHeader(this.mobileBanking.prefs, localStringBuilder, localHashMap, "Authorization");
    return localHashMap;
  }
}
