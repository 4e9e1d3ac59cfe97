package com.ixnolix.topup.extras;

import D.m_2;

import P1.l_2;

import Q1.v_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.util.Log;

import androidx.fragment.app.z_2;

import com.ixnolix.topup.auth.DocumentActivity;
import com.ixnolix.topup.auth.NetworkErrorCallback;

import e2.k_2;

import i2.j_2;
import i2.o_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationHelper {
    public final b2.a_2 locationClient;
    public final Context appContext;
    public final NetworkErrorCallback callback;
    /**
     * A single worker, so tasks submitted to it run one at a time in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Volatile so a value written on one thread is seen by reads on another.
     */
    public volatile String lastCountry;
    public volatile String lastAddress;

    public LocationHelper(DocumentActivity activity, NetworkErrorCallback callback) {
        // Only the application context is stored here; the activity is passed to the location
        // client.
        appContext = activity.getApplicationContext();

        int accuracy = e2.d_2.a;
        O1.a_2 options = O1.b_2.a;
        O1.e settings = O1.e.b;
        A1.g_2 api = b2.a_2.i;
        locationClient = new b2.a_2(activity, null, api, options, settings);
        this.callback = callback;
    }

    // One-time current-location request; the outcome is delivered to LocationFixListener.
    public final void requestLocationUpdates() {
        S.c_2 cancellationTokenSource = new S.c_2(21);
        O1.f_2 client = locationClient;

        k_2.a(100);
        e2.a_2 locationRequest = new e2.a_2(10000L, 0, 100, Long.MAX_VALUE, false, 0, new WorkSource(null), null);
        // Checks that the fresh cancellation token is not already canceled before the request is
        // built.
        v_2.a("cancellationToken may not be already canceled", !((o_2) cancellationTokenSource.g).i());

        I2.f_2 apiCall = new I2.f_2();
        apiCall.b = true;
        apiCall.d = new z_2(locationRequest, cancellationTokenSource, 1);
        apiCall.c = 2415;
        o_2 task = client.b(0, apiCall.a());

        j_2 resultSource = new j_2(cancellationTokenSource);
        b2.b_2 continuation = new b2.b_2(resultSource);
        l_2 directExecutor = i2.k_2.a;
        task.e(directExecutor, continuation);

        // The result is reported through LocationFixListener codes 2 and 3, both run on the direct
        // executor.
        LocationFixListener successListener = new LocationFixListener(this, 2);
        o_2 result = resultSource.a;
        result.d(directExecutor, successListener);
        result.c(directExecutor, new LocationFixListener(this, 3));
    }

    /**
     * Always logs the fix. The callback is reached only when non-null, and it is posted to the
     * main looper so it runs on the UI thread.
     */
    public final void notifyLocation(double latitude, double longitude, String address, String country) {
        Log.d("@@@", "Location: " + latitude + "," + longitude);
        Log.d("@@@", "Address: " + address);
        Log.d("@@@", "Country: " + country);

        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new m_2(this, latitude, longitude, address, country));
        }
    }

    public interface LocationCallback {
    }
}
