package app.callbacks;

import A1.g_2;

import O1.j_2;

import Q1.v_2;

import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.ixnolix.topup.SplashActivity;

import d.h;

import e2.k_2;

import i2.e;
import i2.f_2;
import i2.o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import v0.l_2;

/**
 * kind 0 handles the permission result map. Other kinds handle the later location settings steps
 * and always end in navigateToNext.
 */
public final class LocationSettingsHandler implements d.b_2, f_2, e, l_2 {
    public final int kind;
    public final SplashActivity activity;

    public LocationSettingsHandler(SplashActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void b(Object obj) {
        switch (this.kind) {
            case 0: {
                Map result2 = (Map) obj;
                int i = SplashActivity.DEFAULT_FLAG;
                SplashActivity splashActivity = this.activity;
                splashActivity.getClass();
                Collection<Boolean> collection = result2.values();
                boolean allGranted = true;
                // The first null or false entry stops the flow with a message. An empty map counts
                // as all granted.
                for (Boolean result3 : collection) {
                    if (result3 == null || !result3) {
                        allGranted = false;
                    }
                    if (!allGranted) {
                        splashActivity.responseMessage.show();
                        splashActivity.responseMessage.c("Permission Required", "Please grant all requested permissions to continue.");
                        splashActivity.responseMessage.a();
                        return;
                    }
                }
                // Argument checks and defaults applied before the location request is built
                v_2.a("intervalMillis must be greater than or equal to 0", 10000L >= 0L);
                k_2.a(100);
                v_2.a("minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL",
                        5000L == -1L || 5000L >= 0L);
                // Gives a 5000 ms minimum interval, since min(5000, 10000) is 5000.
                long minUpdateInterval = 5000L == -1L ? 10000L : Math.min(5000L, 10000L);
                // max(15000, 10000) gives a 15000 ms maximum update delay.
                long maxUpdateDelay = Math.max(15000L, 10000L);
                // With no max age given, the 10000 ms interval is used.
                long maxUpdateAge = -1L == -1L ? 10000L : -1L;
                WorkSource workSource = new WorkSource(null);
                LocationRequest locationRequest = new LocationRequest(100, 10000L, minUpdateInterval, maxUpdateDelay, Long.MAX_VALUE, Long.MAX_VALUE,
                        Integer.MAX_VALUE, 0.0F, true, maxUpdateAge, 0, 0, false, workSource, null);
                ArrayList requests = new ArrayList();
                requests.add(locationRequest);
                e2.e settingsRequest = new e2.e(requests, true, false);
                int locationApiFlag = e2.d_2.a;
                O1.a_2 apiOptions = O1.b_2.a;
                O1.e apiSettings = O1.e.b;
                g_2 api = b2.a_2.i;
                o_2 task = new b2.a_2(splashActivity, splashActivity, api, apiOptions, apiSettings).c(settingsRequest);
                // Success goes to a kind 2 handler and failure to a kind 3 handler. Both are run
                // on the same executor.
                LocationSettingsHandler locationSettingsHandler = new LocationSettingsHandler(splashActivity, 2);
                task.getClass();
                P1.l_2 executor = i2.k_2.a;
                task.d(executor, locationSettingsHandler);
                task.c(executor, new LocationSettingsHandler(splashActivity, 3));
                return;
            }
            default: {
                d.a_2 result = (d.a_2) obj;
                int i = SplashActivity.DEFAULT_FLAG;
                // The settings resolution result is not checked, so the flow moves on whether the
                // user accepted or declined.
                this.activity.navigateToNext();
                return;
            }
        }
    }

    @Override
    public void c(v0.o_2 volleyError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.responseMessage.show();
        splashActivity.responseMessage.c("Error", "Something went wrong");
        splashActivity.responseMessage.a();
        Log.e("@@@", volleyError.toString());
    }

    @Override
    public void d(Exception exc) {
        int i = SplashActivity.DEFAULT_FLAG;
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        // Only a j_2 failure carries an intent that can be launched. Any other failure, or a
        // failed launch, moves on without location settings.
        if (exc instanceof j_2) {
            try {
                splashActivity.permissionsResultLauncher.N(new h(((j_2) exc).f.h.getIntentSender(), null, 0, 0));
            } catch (Exception e) {
                Log.e("@@@", "Failed to launch settings resolution", e);
                splashActivity.navigateToNext();
            }
        } else {
            Log.e("@@@", "Location settings not satisfied", exc);
            splashActivity.navigateToNext();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        e2.f_2 response = (e2.f_2) obj;
        int i = SplashActivity.DEFAULT_FLAG;
        this.activity.navigateToNext();
    }
}
