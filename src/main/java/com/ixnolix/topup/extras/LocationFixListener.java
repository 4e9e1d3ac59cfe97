/*
 * Handles the outcome of a Google Play services task that yields a Location for a LocationHelper.
 * A returned fix is reverse-geocoded on the helper's executor, and ReverseGeocodeTask then
 * notifies the helper. The integer mode chooses the fallback. On success with no location, mode 0
 * asks the helper for a fresh fix and other modes notify a 0,0 "Location not found" result. On
 * failure, mode 1 asks for a fresh fix instead. So every path ends by notifying the helper or by
 * requesting another fix.
 */
package com.ixnolix.topup.extras;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationFixListener implements OnSuccessListener, OnFailureListener {
    public final LocationHelper helper;
    public final int mode;

    public LocationFixListener(LocationHelper helper, int mode){
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object result) {
        int mode = this.mode;
        // The cast assumes the task result is a Location or null; any other type throws
        // ClassCastException.
        Location location = (Location) result;
        LocationHelper helper = this.helper;
        // In mode 0, a null result falls back to a requestCurrentLocation call. Other modes report a 0,0
        // result labelled "Location not found".
        switch (mode){
            case 0:
                if (location != null) {
                    Log.d("@@@", "Using cached location");
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    // reverse-geocode on the helper's executor
                    helper.executor.execute(new ReverseGeocodeTask(helper, lat, lng));
                } else {
                    Log.d("@@@", "Cached location null; requesting fresh fix");
                    helper.requestCurrentLocation();
                }
                break;
            default:
                helper = this.helper;
                if (location != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    // Geocoder lookups block on I/O, so they run through the executor rather than
                    // on the thread that delivers this callback.
                    helper.executor.execute(new ReverseGeocodeTask(helper, lat, lng));
                } else {
                    Log.e("@@@", "getCurrentLocation returned null");
                    // The 0,0 coordinates here mark a missing fix, not a real position, and
                    // listeners get "Unknown" as the country.
                    helper.notifyLocation(0, 0, "Location not found", "Unknown");
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LocationHelper helper = this.helper;
        // Here mode 1, not mode 0, requests the current location. Every other mode, including 0,
        // reports the 0,0 fallback.
        switch (this.mode){
            case 1:
                Log.e("@@@", "getLastLocation failed", e);
                helper.requestCurrentLocation();
                break;
            default:
                // Location not available, handle it gracefully
                Log.e("@@@", "getCurrentLocation failed", e);
                helper.notifyLocation(0, 0, "Location not found", "Unknown");
                break;
        }

    }
}
