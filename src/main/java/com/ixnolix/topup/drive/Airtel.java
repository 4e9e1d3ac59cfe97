package com.ixnolix.topup.drive;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Airtel's tab of packages.
 */
public class Airtel extends PackageFragment {
    static {
        System.loadLibrary("native-lib");
    }

    private native String packages();

    @Override
    String packagesPath() {
        return packages();
    }

    @Override
    Response.Listener<JSONObject> listener() {
        return new Airtel$2(this);
    }

    @Override
    Response.ErrorListener errorListener() {
        return new ProviderErrorListener(0, this);
    }
}
