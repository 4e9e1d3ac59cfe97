package com.ixnolix.topup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.q_2;
import androidx.fragment.app.H_2;

import app.callbacks.LocationSettingsHandler;

import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import compat.CompatActivity;

import insets.InsetsBarController;
import insets.LegacyBarController;
import insets.OreoBarController;
import insets.ViewInsets;
import insets.ViewState;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import app.libs.CompatWrapper;

import listeners.InsetsListener;

import network.RequestPipeline;

import policy.TimeoutPolicy;

import requests.SettingsRequest;

import results.ResultLauncher;

import support.BarController;
import support.QueueFactory;

/**
 * Launch screen. It reads values from the native library and fetches settings. A second after a
 * successful response it requests runtime permissions.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends CompatActivity {
    public MediaPlayer mediaPlayer;
    public String apiKey;
    public String apiSecret;
    public ResponseMsg responseMessage;
    public String splashValue;
    public SharedPreferenceManager preferenceManager;
    /**
     * Both launchers are created at construction time, before onCreate runs.
     */
    public final ResultLauncher permissionsLauncher = j(
            new H_2(1),
            new LocationSettingsHandler(this,0)
    );
    public final ResultLauncher permissionsResultLauncher = j(
            new H_2(3),
            new LocationSettingsHandler(this,1)
    );
    static {
        // The library must be loaded before splashData() or keys() is called.
        System.loadLibrary("native-lib");
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        q_2.a(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        CompatWrapper compat = new CompatWrapper(decorView);
        int sdk = Build.VERSION.SDK_INT;

        BarController insetsController;

        if (sdk >= Build.VERSION_CODES.R) {
            InsetsBarController modernController = new InsetsBarController(window.getInsetsController(), compat);
            insetsController = modernController;
            modernController.window = window;
        } else if (sdk >= Build.VERSION_CODES.O) {
            insetsController = new OreoBarController(window, compat);
        } else {
            insetsController = new LegacyBarController(window, compat);
        }

        insetsController.setLightBars(false);
        setContentView(R.layout.activity_splash);

        // Edge-to-edge insets handling
        View rootView = findViewById(R.id.main);
        InsetsListener listener = new InsetsListener(6);
        WeakHashMap map = ViewState.viewMap;
        ViewInsets.setOnApplyInsetsListener(rootView, listener);
        // MediaPlayer.create returns null if the resource cannot be prepared, which is why
        // onDestroy checks for null.
        mediaPlayer = MediaPlayer.create(this, R.raw.bighit);

        String extras = splashData();
        String[] parts = extras.split(":");
        // The native string must have exactly three parts. Otherwise splashValue stays null and
        // the settings request is sent with null.
        if (parts.length == 3) {
            String ciphertextHex = parts[0];
            String ivHex = parts[1];
            String type = parts[2];
            String decrypted = Base.decrypt(ciphertextHex, ivHex);
            splashValue = decrypted + type;
            Log.e("@@@","param="+splashValue);

        }
        String keys = keys();
        String[] keysPart = keys.split(":");
        // The native string must have exactly two parts. Otherwise apiKey and apiSecret stay null.
        if (keysPart.length == 2) {
            apiKey = keysPart[0];
            apiSecret = keysPart[1];
        }
        preferenceManager = new SharedPreferenceManager(this);
        responseMessage = new ResponseMsg(this);
        RequestPipeline queue = QueueFactory.newQueue(this);
        SettingsRequest request = new SettingsRequest(this,splashValue,
                this::onSettingsResponse,
                new LocationSettingsHandler(this,4));
        request.retryPolicy = new TimeoutPolicy(10000, 1);
        queue.add(request);
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources. Setting the field to null keeps a later
        // call from releasing it twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    private void onSettingsResponse(String array)
    {
        Log.e("@@@","extras="+array);
        // Navigation happens only after a successful response. Errors go to the
        // LocationSettingsHandler given as the error listener.
        navigateToNext();
    }
    public final void navigateToNext() {
        // The one-second delay runs on the looper of the thread that called this method.
        new Handler().postDelayed(() -> {
            // From API 31 only the notification permission is requested here, through the second
            // launcher. Older versions go straight to the full list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionsResultLauncher.launch(new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                });
            } else {
                requestPermissions(SplashActivity.this);
            }

        }, 1000);
    }
    /**
     * Builds the permission list for the running API level and launches it as one request.
     */
    public static void requestPermissions(SplashActivity activity) {
        List<String> permissionsList = new ArrayList<>();
        permissionsList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        permissionsList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);

        // From API 33, image-media and notification permissions take the place of the broad
        // storage read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);

        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Write access is only requested up to API 28.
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
