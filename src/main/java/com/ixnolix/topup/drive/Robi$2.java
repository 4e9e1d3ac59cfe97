package com.ixnolix.topup.drive;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to Robi's package list: shows the packages, then dismisses the loading dialog.
 */
public class Robi$2 implements Response.Listener<JSONObject> {
    public final Robi owner;

    public Robi$2(Robi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.showPackages(response);
        new Handler().postDelayed(new DismissRunnable(3, this), 100);
    }
}
