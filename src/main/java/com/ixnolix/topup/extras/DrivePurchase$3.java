package com.ixnolix.topup.extras;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

 /**
  * Request built with method code 0 and no body, used for the dialog's initial header data.
  */
 class DrivePurchase$3 extends JsonObjectRequest {
    public final DrivePurchase owner;

    public DrivePurchase$3(DrivePurchase bLPurchase, String url, Response.Listener listener, PurchaseResponseListener errorListener) {


        super(0,url,null,listener,errorListener);

        owner=bLPurchase;
    }





    /**
     * Same "Bearer " plus token header as DrivePurchase$1; a null token sends "Bearer null".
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
