package com.ixnolix.topup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.auth.PInActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTestBase {

    private void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @Test
    public void startLoadsSettingsThenOpensLogin() {
        grantPermissions();
        SplashActivity splash = launch(SplashActivity.class);
        waitForStart(splash, LoginActivity.class);
        assertTrue(server.requests.contains("GET SplashActivity/splashData"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startWithStoredTokenOpensPinScreen() {
        grantPermissions();
        signIn();
        waitForStart(launch(SplashActivity.class), PInActivity.class);
    }
}
