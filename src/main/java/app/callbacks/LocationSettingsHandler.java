/*
 * Drives SplashActivity's startup from the permission result through a location-settings check to
 * navigateToNext, with kind choosing each instance's role. Kind 0 receives the permission grants
 * and, if none is denied, asks the settings client to check a high-accuracy request. A kind 2
 * instance listens for success and a kind 3 instance for failure. Success calls navigateToNext,
 * and a resolvable failure launches settingsResolutionLauncher. onActivityResult for any kind
 * other than 0 also calls navigateToNext, and onErrorResponse shows a generic error dialog for
 * Volley errors.
 */
package app.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixnolix.topup.SplashActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class LocationSettingsHandler implements ActivityResultCallback, OnSuccessListener, OnFailureListener, Response.ErrorListener {
    /**
     * 0 selects the permission branch of onActivityResult; onSuccess, onFailure and
     * onErrorResponse do not read it.
     */
    public final int kind;
    public final SplashActivity activity;

    public LocationSettingsHandler(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Map grants = (Map) obj;
                SplashActivity splashActivity = this.activity;
                splashActivity.getClass();
                // An empty map leaves allGranted true and goes straight to the settings check.
                Collection<Boolean> collection = grants.values();
                boolean allGranted = true;
                for (Boolean granted : collection) {
                    // A null entry counts as denied; the first denial shows the dialog and
                    // returns, so later entries are skipped and no settings check starts.
                    if (granted == null || !granted) {
                        allGranted = false;
                    }
                    if (!allGranted) {
                        splashActivity.responseMessage.show();
                        splashActivity.responseMessage.setContent("Permission Required", "Please grant all requested permissions to continue.");
                        splashActivity.responseMessage.setCloseListener();
                        return;
                    }
                }
                // With these literals the conditionals fold to fixed values: 5000 is not -1, so
                // minUpdateInterval is min(5000, 10000) = 5000 ms.
                long minUpdateInterval = 5000L == -1L ? 10000L : Math.min(5000L, 10000L);
                // max(15000, 10000) = 15000 ms, never below the 10000 ms interval.
                long maxUpdateDelay = Math.max(15000L, 10000L);
                // The test always holds, so maxUpdateAge is 10000 ms, equal to the interval.
                long maxUpdateAge = -1L == -1L ? 10000L : -1L;
                LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                        .setMinUpdateIntervalMillis(minUpdateInterval).setMaxUpdateDelayMillis(maxUpdateDelay)
                        .setMaxUpdateAgeMillis(maxUpdateAge).setWaitForAccurateLocation(true).build();
                ArrayList requests = new ArrayList();
                requests.add(locationRequest);
                LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                        .addAllLocationRequests(requests).setAlwaysShow(true).build();
                Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(splashActivity).checkLocationSettings(settingsRequest);
                LocationSettingsHandler locationSettingsHandler = new LocationSettingsHandler(splashActivity, 2);
                task.getClass();
                // Listeners are attached after the check has started; a Task still calls listeners
                // added after it completes.
                task.addOnSuccessListener(locationSettingsHandler);
                task.addOnFailureListener(new LocationSettingsHandler(splashActivity, 3));
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) obj;
                // The result is not inspected, so startup continues whether the user accepted or
                // cancelled the settings change.
                this.activity.navigateToNext();
                return;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SplashActivity splashActivity = this.activity;
        // Every Volley error gets the same fixed text, and its details only reach the log.
        splashActivity.responseMessage.show();
        splashActivity.responseMessage.setContent("Error", "Something went wrong");
        splashActivity.responseMessage.setCloseListener();
        Log.e("@@@", volleyError.toString());
    }

    @Override
    public void onFailure(Exception exc) {
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        // Only a resolvable failure carries an intent that can be launched. Any other failure, or
        // a failed launch, moves on without location settings.
        if (exc instanceof ResolvableApiException) {
            try {
                splashActivity.settingsResolutionLauncher.launch(new IntentSenderRequest.Builder(((ResolvableApiException) exc).getResolution()).build());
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
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        // The settings already satisfy the request, so startup continues directly.
        this.activity.navigateToNext();
    }
}
