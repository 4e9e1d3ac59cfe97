package com.ixnolix.topup.drive;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to Airtel's package list: shows the packages, then dismisses the loading dialog.
 */
public class Airtel$2 implements Response.Listener<JSONObject> {
    public final Airtel owner;

    public Airtel$2(Airtel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.showPackages(response);
        new Handler().postDelayed(new DismissRunnable(0, this), 100);
    }
}
