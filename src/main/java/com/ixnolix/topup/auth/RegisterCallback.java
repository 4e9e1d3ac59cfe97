package com.ixnolix.topup.auth;

import android.content.IntentSender;
import android.os.Handler;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Map;

/**
 * One class acts as several listener types. kind steers onActivityResult and onFailure, while
 * onCountrySelected ignores it.
 */
public final class RegisterCallback implements OnFailureListener, CountryCodePicker.OnCountryChangeListener, ActivityResultCallback {
    // Selects which callback role this instance plays.
    public final int kind;
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity registerActivity, int kind) {
        this.kind = kind;
        this.activity = registerActivity;
    }

    @Override
    public final void onCountrySelected() {
        // Keeps selectedCountryName in step with the picker. The returned country code is read but
        // not stored.
        RegisterActivity registerActivity = this.activity;
        registerActivity.selectedCountryName = registerActivity.countryPicker.getSelectedCountryName();
        registerActivity.countryPicker.getSelectedCountryCode();
    }

    @Override
    public final void onActivityResult(Object result) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            case 2: {
                // Result of the location permission request.
                Map grants = (Map)result;
                Boolean coarse = (Boolean)grants.get("android.permission.ACCESS_COARSE_LOCATION");
                Boolean fine = (Boolean)grants.get("android.permission.ACCESS_FINE_LOCATION");
                // Either coarse or fine permission is enough. A permission missing from the result
                // map counts as denied.
                if (coarse != null && coarse.booleanValue() || fine != null && fine.booleanValue()) {
                    if (!registerActivity.isLocationEnabled()) {
                        // Ask the settings client whether location has to be switched on.
                        int priority = registerActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ? 100 : 102;
                        boolean fineGranted = registerActivity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
                        long updateDelay = Math.max(0L, 10000L);
                        LocationRequest request = new LocationRequest.Builder(priority, 10000L).setMaxUpdateDelayMillis(updateDelay).setWaitForAccurateLocation(fineGranted).build();
                        ArrayList requests = new ArrayList<>();
                        requests.add(request);
                        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
                        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(registerActivity).checkLocationSettings(settingsRequest);
                        // Settings that already allow location go straight on to the request.
                        OnSuccessListener<LocationSettingsResponse> successListener = response -> registerActivity.requestLocation();
                        // A failed settings check goes to RegisterCallback kind 4. Its onFailure
                        // either opens the resolution through settingsLauncher or ends registration.
                        task.addOnSuccessListener(successListener);
                        task.addOnFailureListener(new RegisterCallback(registerActivity, 4));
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
    public final void onFailure(Exception exception) {
        RegisterActivity registerActivity = this.activity;
        switch (this.kind) {
            // Kind 0 and the others differ only in the message shown when the exception cannot be
            // resolved.
            case 0: {
                // Only a ResolvableApiException carries an intent that can show the resolution. Any
                // other exception, or a failure to launch it, ends registration.
                if (exception instanceof ResolvableApiException) {
                    try {
                        IntentSender intentSender = ((ResolvableApiException)exception).getResolution().getIntentSender();
                        ActivityResultLauncher<IntentSenderRequest> launcher = registerActivity.settingsLauncher;
                        launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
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
                if (exception instanceof ResolvableApiException) {
                    try {
                        IntentSender intentSender = ((ResolvableApiException)exception).getResolution().getIntentSender();
                        ActivityResultLauncher<IntentSenderRequest> launcher = registerActivity.settingsLauncher;
                        launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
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
