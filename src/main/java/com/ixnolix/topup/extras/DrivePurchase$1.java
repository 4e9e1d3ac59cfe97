package com.ixnolix.topup.extras;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 /**
  * Request built with method code 1 and a JSON body; both outcomes go to PurchaseResponseListener.
  */
 class DrivePurchase$1 extends JsonObjectRequest {

    public final DrivePurchase owner;

    public DrivePurchase$1(DrivePurchase grammenPurchase, String url, JSONObject body, PurchaseResponseListener listener, PurchaseResponseListener errorListener) {


        super(1,url,body,listener,errorListener);
        owner=grammenPurchase;
    }



    /**
     * Sends "Bearer " plus the stored token. A null token yields the literal "Bearer null".
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap hashMap = new HashMap();
       String prefix = "Bearer ";
        StringBuilder builder= new StringBuilder();
        builder.append(prefix);
        builder.append(owner.prefs.getAuthToken());
        hashMap.put("Authorization", builder.toString());
        return hashMap;

    }

}
