/*
 * Runs the launch screen: it builds the settings URL and API key pair from native strings, sends
 * one settings request, and then decides where the user goes next. A successful reply calls
 * navigateToNext, which waits one second. The first time through, it asks for permissions through
 * permissionsLauncher, whose results go to a LocationSettingsHandler. A later call to
 * navigateToNext, made once the permission and location-settings steps finish, sees
 * permissionsAsked set. It then opens the PIN screen if an auth token is stored, or the login
 * screen if not, and closes the splash. Request failures and launcher results are handled by
 * LocationSettingsHandler instances built with different int codes.
 */
package com.ixnolix.topup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.callbacks.LocationSettingsHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.auth.PInActivity;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.List;

import requests.SettingsRequest;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * Released and set to null in onDestroy, so it must be null-checked wherever it is used later.
     */
    public MediaPlayer mediaPlayer;
    /**
     * apiKey and apiSecret are set only when the native keys string has exactly two
     * colon-separated parts; otherwise both stay null.
     */
    public String apiKey;
    public String apiSecret;
    public ResponseMsg responseMessage;
    public String settingsUrl;
    public SharedPreferenceManager preferenceManager;
    /** Set once the permissions have been asked; the next navigateToNext leaves the splash screen. */
    public boolean permissionsAsked;
    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it is started, as the activity-result API requires. The launcher's
     * results are passed to LocationSettingsHandler with code 0.
     */
    public final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new LocationSettingsHandler(this,0)
    );
    /**
     * Starts an IntentSender, such as a settings-resolution prompt, and passes its result to
     * LocationSettingsHandler with code 1.
     */
    public final ActivityResultLauncher<IntentSenderRequest> settingsResolutionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new LocationSettingsHandler(this,1)
    );
    static {
        System.loadLibrary("native-lib");
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_splash);

        // Edge-to-edge insets handling
        View rootView = findViewById(R.id.main);
        InsetsPaddingListener listener = new InsetsPaddingListener(6);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
        // MediaPlayer.create returns null when the player cannot be built, which is why onDestroy
        // checks for null before releasing it.
        mediaPlayer = MediaPlayer.create(this, R.raw.bighit);

        String data = splashData();
        String[] parts = data.split(":");
        // The native string must have exactly three parts. Otherwise settingsUrl stays null and
        // the settings request is sent with null.
        if (parts.length == 3) {
            String encrypted = parts[0];
            String key = parts[1];
            String path = parts[2];
            String baseUrl = Base.decrypt(encrypted, key);
            settingsUrl = baseUrl + path;
            Log.e("@@@","param="+settingsUrl);

        }
        // Same split-and-count check as the settings string, but here exactly two parts are
        // required.
        String keys = keys();
        String[] keysPart = keys.split(":");
        if (keysPart.length == 2) {
            apiKey = keysPart[0];
            apiSecret = keysPart[1];
        }
        preferenceManager = new SharedPreferenceManager(this);
        responseMessage = new ResponseMsg(this);
        // The queue is local to onCreate, so nothing here stops or cancels it when the activity is
        // destroyed.
        RequestQueue queue = Volley.newRequestQueue(this);
        SettingsRequest request = new SettingsRequest(this,settingsUrl,
                this::onSettingsResponse,
                new LocationSettingsHandler(this,4));
        // The request has a 10000 ms timeout and one retry with backoff multiplier 1. Volley grows
        // the timeout by timeout × multiplier, so the retry waits 20000 ms, and a failure can take
        // about 30 s in all before the error handler with code 4 runs.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        queue.add(request);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against both a failed MediaPlayer.create and a second onDestroy call after the
        // field was cleared.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    private void onSettingsResponse(String response)
    {
        Log.e("@@@","extras="+response);
        navigateToNext();
    }
    public final void navigateToNext() {
        // The no-argument Handler binds to the calling thread's looper, so navigateToNext must be
        // called on a thread that has one, such as the main thread. The body runs 1000 ms later.
        new Handler().postDelayed(() -> {
            // The first call asks for the permissions; the call that ends the permission and
            // location-settings steps opens the login screen, or the PIN screen once signed in.
            if (permissionsAsked) {
                // An empty stored auth token counts as signed out.
                boolean signedIn = !preferenceManager.getAuthToken().isEmpty();
                startActivity(new Intent(this, signedIn ? PInActivity.class : LoginActivity.class));
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
                return;
            }
            permissionsAsked = true;
            // From API 31 only the notification permission is requested here. Older versions go
            // straight to the full list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionsLauncher.launch(new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                });
            } else {
                requestPermissions(SplashActivity.this);
            }

        }, 1000);
    }
    /**
     * Builds the full permission list for the running API level and launches it through the shared
     * launcher, so its result also reaches LocationSettingsHandler code 0. For example, API 33
     * asks for fine location, coarse location, media images, notifications and camera (5). API 30
     * asks for fine location, coarse location, read storage and camera (4). API 28 also adds write
     * storage (5).
     */
    public static void requestPermissions(SplashActivity activity) {
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissionsList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // From API 33, media-images and notification permissions replace the storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);

        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Write-storage permission is requested only up to API 28.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        }
        permissionsList.add(Manifest.permission.CAMERA);
        String[] permissions = permissionsList.toArray(new String[0]);
        activity.permissionsLauncher.launch(permissions);
    }
    private native String splashData();
    private native String keys();
}
