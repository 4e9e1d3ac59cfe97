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
    public final void onSuccess(Object l) {
        int mode_ = this.mode;
        Location loc = (Location) l;
        LocationHelper helper_ = this.helper;
        // In mode 0, a null result falls back to fresh location updates. Other modes report a 0,0
        // result labelled "Location not found".
        switch (mode_){
            case 0:
                if (loc != null) {
                    Log.d("@@@", "Using cached location");
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    // reverse-geocode on the helper's executor
                    helper_.executor.execute(new ReverseGeocodeTask(helper_, lat, lng));
                } else {
                    Log.d("@@@", "Cached location null; requesting fresh fix");
                    helper_.requestLocationUpdates();
                }
                break;
            default:
                helper_ = this.helper;
                if (loc != null) {
                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();
                    // Geocoder lookups block, so the lookup runs on the executor instead of the
                    // calling thread, as in mode 0.
                    helper_.executor.execute(new ReverseGeocodeTask(helper_, lat, lng));
                } else {
                    Log.e("@@@", "getCurrentLocation returned null");
                    // Reports 0,0 with placeholder texts so that listeners still get a callback.
                    helper_.notifyLocation(0, 0, "Location not found", "Unknown");
                }
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LocationHelper helper_ = this.helper;
        // Here mode 1, not mode 0, retries with location updates. Every other mode, including 0,
        // reports the 0,0 fallback.
        switch (this.mode){
            case 1:
                Log.e("@@@", "getLastLocation failed", e);
                helper_.requestLocationUpdates();
                break;
            default:
                // Location not available, handle it gracefully
                Log.e("@@@", "getCurrentLocation failed", e);
                helper_.notifyLocation(0, 0, "Location not found", "Unknown");
                break;
        }

    }
}
