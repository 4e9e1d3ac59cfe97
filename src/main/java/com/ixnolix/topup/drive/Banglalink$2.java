package com.ixnolix.topup.drive;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to Banglalink's package list: shows the packages, then dismisses the loading dialog.
 */
public class Banglalink$2 implements Response.Listener<JSONObject> {
    public final Banglalink owner;

    public Banglalink$2(Banglalink owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.showPackages(response);
        new Handler().postDelayed(new DismissRunnable(1, this), 100);
    }
}
