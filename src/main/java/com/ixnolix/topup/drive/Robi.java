package com.ixnolix.topup.drive;

import com.android.volley.Response;

import org.json.JSONObject;

import android.os.Handler;

/**
 * Robi's tab of packages.
 */
public class Robi extends PackageFragment {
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
        return new ProviderErrorListener(3, this);
    }

    /**
     * Reply to Robi's package list: shows the packages, then dismisses the loading dialog.
     */
    public static class PackagesListener implements Response.Listener<JSONObject> {
        public final Robi owner;

        public PackagesListener(Robi owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(JSONObject response) {
            owner.showPackages(response);
            new Handler().postDelayed(new DismissRunnable(3, this), 100);
        }
    }
}
