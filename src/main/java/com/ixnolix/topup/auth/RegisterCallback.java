package com.ixnolix.topup.auth;

import android.content.IntentSender;
import android.os.Handler;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class acts as several listener types. kind steers b and d, while a ignores it.
 */
public final class RegisterCallback implements i2.e, u3.q_2, d.b_2 {
    // Selects which callback role this instance plays.
    public final int kind;
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity registerActivity, int n) {
        this.kind = n;
        this.activity = registerActivity;
    }

    @Override
    public final void a() {
        // Keeps selectedCountryName in step with the picker. The returned country code is read but
        // not stored.
        RegisterActivity registerActivity = this.activity;
        registerActivity.selectedCountryName = registerActivity.countryPicker.getSelectedCountryName();
        registerActivity.countryPicker.getSelectedCountryCode();
    }

    @Override
    public final void b(Object object) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            case 2: {
                // Result of the location permission request.
                Map map = (Map)object;
                Boolean bl2 = (Boolean)map.get("android.permission.ACCESS_COARSE_LOCATION");
                Boolean bl3 = (Boolean)map.get("android.permission.ACCESS_FINE_LOCATION");
                // Either coarse or fine permission is enough. A permission missing from the result
                // map counts as denied.
                if (bl2 != null && bl2.booleanValue() || bl3 != null && bl3.booleanValue()) {
                    if (!registerActivity.isLocationEnabled()) {
                        // Ask the settings client whether location has to be switched on.
                        int priority = registerActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ? 100 : 102;
                        e2.k_2.a(priority);
                        boolean fineGranted = registerActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
                        long updateDelay = Math.max(0L, 10000L);
                        WorkSource workSource = new WorkSource(null);
                        LocationRequest request = new LocationRequest(priority, 10000L, 10000L, updateDelay, Long.MAX_VALUE,
                                Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, fineGranted, 10000L, 0, 0, false, workSource, null);
                        ArrayList requests = new ArrayList<>();
                        requests.add(request);
                        e2.e settingsRequest = new e2.e(requests, true, false);
                        O1.a_2 noOptions = O1.b_2.a;
                        O1.e defaultSettings = O1.e.b;
                        A1.g_2 api = b2.a_2.i;
                        i2.o_2 task = new b2.a_2(registerActivity, registerActivity, api, noOptions, defaultSettings).c(settingsRequest);
                        G1.e successListener = new G1.e(25);
                        P1.l_2 executor = i2.k_2.a;
                        // A failed settings check goes to RegisterCallback kind 4. Its d either
                        // opens the resolution through settingsLauncher or ends registration.
                        task.d(executor, successListener);
                        task.c(executor, new RegisterCallback(registerActivity, 4));
                    } else {
                        // Location is already on, so it is requested right away.
                        registerActivity.requestLocation();
                    }
                } else {
                    // Denying both permissions ends registration.
                    registerActivity.showErrorAndFinish("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09a8\u09be \u09a6\u09bf\u09b2\u09c7 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b6\u09a8 \u09b8\u09ae\u09cd\u09ad\u09ac \u09a8\u09af\u09bc\u0964");
                }
                return;
            }
            default: {
                // Back from the location settings screen; check again after a short delay.
                new Handler().postDelayed(new ActionRunnable(2, registerActivity), 600L);
                return;
            }
        }
    }

    @Override
    public final void d(Exception exception) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            // Kind 0 and the others differ only in the message shown when the exception cannot be
            // resolved.
            case 0: {
                // Only an O1.j_2 carries an intent that can show the resolution. Any other
                // exception, or a failure to launch it, ends registration.
                if (exception instanceof O1.j_2) {
                    try {
                        IntentSender intentSender = ((O1.j_2)exception).f.h.getIntentSender();
                        d.g_2 launcher = registerActivity.settingsLauncher;
                        launcher.N(new d.h(intentSender, null, 0, 0));
                    }
                    catch (Exception ex) {
                        registerActivity.showErrorAndFinish("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09ac\u09cd\u09af\u09b0\u09cd\u09a5\u0964");
                    }
                } else {
                    registerActivity.showErrorAndFinish("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09ae\u09bf\u09b2\u099b\u09c7 \u09a8\u09be\u0964");
                }
                return;
            }
            default: {
                if (exception instanceof O1.j_2) {
                    try {
                        IntentSender intentSender = ((O1.j_2)exception).f.h.getIntentSender();
                        d.g_2 launcher = registerActivity.settingsLauncher;
                        launcher.N(new d.h(intentSender, null, 0, 0));
                    }
                    catch (Exception ex) {
                        registerActivity.showErrorAndFinish("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09a4\u09c7 \u09ac\u09cd\u09af\u09b0\u09cd\u09a5\u0964");
                    }
                } else {
                    registerActivity.showErrorAndFinish("\u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u09a8\u09be \u0995\u09b0\u09b2\u09c7 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09c7\u09b6\u09a8 \u09b8\u09ae\u09cd\u09ad\u09ac \u09a8\u09af\u09bc\u0964");
                }
                return;
            }
        }
    }
}
