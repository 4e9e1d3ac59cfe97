package com.ixnolix.topup;

import static org.junit.Assert.assertTrue;

import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.auth.PInActivity;

import org.junit.Test;

public class SplashTest extends AppTestBase {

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
