package com.ixnolix.topup.drive;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Reply to Grammen's package list: shows the packages, then dismisses the loading dialog.
 */
public class Grammen$2 implements Response.Listener<JSONObject> {
    public final Grammen owner;

    public Grammen$2(Grammen owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        owner.showPackages(response);
        new Handler().postDelayed(new DismissRunnable(2, this), 100);
    }
}
