/*
 * Requests one high-accuracy location fix from the fused location provider and passes the result
 * to a NetworkErrorCallback on the main thread. requestCurrentLocation starts the request and
 * gives success and failure to LocationFixListener instances. notifyLocation logs the values and
 * posts callback.onLocation through a main-looper Handler. lastAddressLine and lastCountryName are
 * volatile, so a write on one thread is visible to reads on another.
 */
package com.ixnolix.topup.extras;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.ixnolix.topup.auth.DocumentActivity;
import com.ixnolix.topup.auth.NetworkErrorCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationHelper {
    public final FusedLocationProviderClient locationClient;
    public final Context appContext;
    public final NetworkErrorCallback callback;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public volatile String lastAddressLine;
    public volatile String lastCountryName;

    public LocationHelper(DocumentActivity activity, NetworkErrorCallback callback) {
        // Keeps the application context rather than the activity, so this helper holds no
        // reference to the screen; the location client is created from the activity.
        appContext = activity.getApplicationContext();

        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        this.callback = callback;
    }

    // One-time current-location request; the outcome is delivered to LocationFixListener.
    public final void requestCurrentLocation() {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        FusedLocationProviderClient client = locationClient;

        // setMaxUpdateAgeMillis(10000) lets the provider return a cached fix up to 10 seconds old
        // instead of waiting for a new one.
        CurrentLocationRequest locationRequest = new CurrentLocationRequest.Builder().setPriority(Priority.PRIORITY_HIGH_ACCURACY).setMaxUpdateAgeMillis(10000).build();
        // The cancellation token source is local and never cancelled, so the request runs until
        // the provider answers.
        Task<Location> result = client.getCurrentLocation(locationRequest, cancellationTokenSource.getToken());

        // The result is reported through LocationFixListener codes 2 and 3, both run on the main
        // thread.
        LocationFixListener successListener = new LocationFixListener(this, 2);
        result.addOnSuccessListener(successListener);
        result.addOnFailureListener(new LocationFixListener(this, 3));
    }

    public final void notifyLocation(double latitude, double longitude, String address, String country) {
        Log.d("@@@", "Location: " + latitude + "," + longitude);
        Log.d("@@@", "Address: " + address);
        Log.d("@@@", "Country: " + country);

        // With a null callback the values are still logged but not delivered. Posting to the main
        // looper runs onLocation on the UI thread, whichever thread called notifyLocation.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onLocation(latitude, longitude, address, country));
        }
    }

    /** Receives each fix (or the "Location not found" fallback) on the main thread. */
    public interface LocationCallback {
        void onLocation(double latitude, double longitude, String address, String country);
    }
}
