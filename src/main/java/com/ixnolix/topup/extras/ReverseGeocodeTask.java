package com.ixnolix.topup.extras;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Sets lastAddressLine to a "city, state, country" line and lastCountryName to the country, then notifies
 * listeners, including when the lookup fails.
 */
public final class ReverseGeocodeTask implements Runnable {
    public final LocationHelper helper;
    public final double latitude;
    public final double longitude;

    public ReverseGeocodeTask(LocationHelper helper, double latitude, double longitude) {
        this.helper = helper;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void run() {
        LocationHelper helper = this.helper;
        double latitude = this.latitude;
        double longitude = this.longitude;
        try {
            Geocoder geocoder = new Geocoder(helper.appContext, Locale.getDefault());
            // Asks for at most one address. A null or empty list takes the not-found branch.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String city = address.getLocality();
                String district = address.getSubAdminArea();
                String state = address.getAdminArea();
                // lastCountryName gets the country name and lastAddressLine gets the composed line.
                // notifyLocation receives them in reverse order.
                helper.lastCountryName = address.getCountryName();

                // Fallback values
                if (city == null) city = district;
                // Example: locality null, sub-admin area "A" and admin area null give city "A" and
                // state "A", so the line reads "A, A, " plus the country.
                if (state == null) state = address.getSubAdminArea();
                // The country code is used when the name is missing. If both are null, the line
                // ends in "Unknown" but lastCountryName stays null.
                if (helper.lastCountryName == null) helper.lastCountryName = address.getCountryCode();

                StringBuilder fullAddress = new StringBuilder();
                if (city != null) fullAddress.append(city).append(", ");
                if (state != null) fullAddress.append(state).append(", ");
                fullAddress.append(helper.lastCountryName != null ? helper.lastCountryName : "Unknown");

                helper.lastAddressLine = fullAddress.toString();
            } else {
                helper.lastAddressLine = "Location not found";
                helper.lastCountryName = "Unknown";
            }
        } catch (IOException e) {
            Log.e("@@@", "Geocoder failed", e);
            helper.lastAddressLine = "Location not found";
            helper.lastCountryName = "Unknown";
        }

        // Notify listeners
        helper.notifyLocation(latitude, longitude, helper.lastAddressLine, helper.lastCountryName);
    }
}
