package com.ixnolix.topup.drive;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Grameenphone's tab of packages.
 */
public class Grammen extends PackageFragment {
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
        return new Grammen$2(this);
    }

    @Override
    Response.ErrorListener errorListener() {
        return new ProviderErrorListener(2, this);
    }
}
