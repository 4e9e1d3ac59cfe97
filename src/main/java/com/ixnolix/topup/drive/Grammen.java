package com.ixnolix.topup.drive;

import com.android.volley.Response;

import org.json.JSONObject;

import android.os.Handler;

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
        return new PackagesListener(this);
    }

    @Override
    Response.ErrorListener errorListener() {
        return new ProviderErrorListener(2, this);
    }

    /**
     * Reply to Grammen's package list: shows the packages, then dismisses the loading dialog.
     */
    public static class PackagesListener implements Response.Listener<JSONObject> {
        public final Grammen owner;

        public PackagesListener(Grammen owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(JSONObject response) {
            owner.showPackages(response);
            new Handler().postDelayed(new DismissRunnable(2, this), 100);
        }
    }
}
