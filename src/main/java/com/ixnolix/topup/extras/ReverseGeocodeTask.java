package com.ixnolix.topup.extras;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Sets lastCountry to a "city, state, country" line and lastAddress to the country, then notifies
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
        LocationHelper helper_ = this.helper;
        double latitude = this.latitude;
        double longitude = this.longitude;
        try {
            Geocoder geocoder = new Geocoder(helper_.appContext, Locale.getDefault());
            // Asks for at most one address. A null or empty list takes the not-found branch.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String city = address.getLocality();
                String district = address.getSubAdminArea();
                String state = address.getAdminArea();
                // lastAddress gets the country name and lastCountry gets the composed line.
                // notifyLocation receives them in that order.
                helper_.lastAddress = address.getCountryName();

                // Fallback values
                if (city == null) city = district;
                // Example: locality null, sub-admin area "A" and admin area null give city "A" and
                // state "A", so the line reads "A, A, " plus the country.
                if (state == null) state = address.getSubAdminArea();
                // The country code is used when the name is missing. If both are null, the line
                // ends in "Unknown" but lastAddress stays null.
                if (helper_.lastAddress == null) helper_.lastAddress = address.getCountryCode();

                StringBuilder fullAddress = new StringBuilder();
                if (city != null) fullAddress.append(city).append(", ");
                if (state != null) fullAddress.append(state).append(", ");
                fullAddress.append(helper_.lastAddress != null ? helper_.lastAddress : "Unknown");

                helper_.lastCountry = fullAddress.toString();
            } else {
                helper_.lastCountry = "Location not found";
                helper_.lastAddress = "Unknown";
            }
        } catch (IOException e) {
            Log.e("@@@", "Geocoder failed", e);
            helper_.lastCountry = "Location not found";
            helper_.lastAddress = "Unknown";
        }

        // Notify listeners
        helper_.notifyLocation(latitude, longitude, helper_.lastCountry, helper_.lastAddress);
    }
}
