package com.ixnolix.topup.extras;

import java.util.HashMap;
import java.util.Map;

import v0.m_2;

 /**
  * Request built with method code 0 and no body, used for the dialog's initial header data.
  */
 class DrivePurchase$3 extends w0.f_2 {
    public final DrivePurchase owner;

    public DrivePurchase$3(DrivePurchase bLPurchase, String url, m_2 listener, PurchaseResponseListener errorListener) {


        super(0,url,null,listener,errorListener);

        owner=bLPurchase;
    }





    /**
     * Same "Bearer " plus token header as DrivePurchase$1; a null token sends "Bearer null".
     */
    @Override
    public final Map g() {
        HashMap hashMap = new HashMap();
        String prefix = "Bearer ";
        StringBuilder builder= new StringBuilder();
        builder.append(prefix);
        builder.append(owner.prefs.getToken());
        hashMap.put("Authorization", builder.toString());
        return hashMap;
    }

}
