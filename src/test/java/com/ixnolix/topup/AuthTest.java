package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.ixnolix.topup.auth.ChangePasswordActivity;
import com.ixnolix.topup.auth.ForgotActivity;
import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.auth.PInActivity;
import com.ixnolix.topup.auth.VerifyActivity;
import com.ixnolix.topup.extras.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Login and PIN unlock; forgot password, its one-time code and the new password. */
public class AuthTest extends AppTestBase {

    private static SharedPreferenceManager prefs() {
        return new SharedPreferenceManager(context());
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.phoneField, phone);
        type(login, R.id.passwordField, password);
        click(login, R.id.loginButton);
        return login;
    }

    /** Types one digit per box; the last box submits (PIN) or completes the code (OTP). */
    private static void digits(Activity activity, String code, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], code.substring(i, i + 1));
        }
    }

    @Test
    public void loginStoresTokenAndOpensPinScreen() {
        Store.Account account = server.store.accounts.get(0);
        LoginActivity login = logIn(account.phone, account.password);
        waitForStart(login, PInActivity.class);
        assertSame(account, server.store.byToken(prefs().getAuthToken()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesShortAndWrongPassword() {
        Store.Account account = server.store.accounts.get(0);
        LoginActivity login = logIn(account.phone, "abc");
        assertEquals("Minimum password is 6 digits", String.valueOf(login.passwordInput.getError()));
        idle(2000);
        assertTrue(server.requests.isEmpty());

        type(login, R.id.passwordField, "wrong-password");
        click(login, R.id.loginButton);
        waitFor("the refusal", () -> "Wrong password".equals(lastToast()));
        assertEquals("Wrong password", String.valueOf(login.passwordInput.getError()));
        assertEquals("", prefs().getAuthToken());
        assertNull(next(login));
    }

    @Test
    public void pinShowsAccountAndOpensMainScreen() {
        Store.Account account = signIn();
        prefs().editor.remove("user_pin").apply();
        PInActivity pin = launch(PInActivity.class);
        waitFor("account info", () -> account.name.equals(pin.userNameText.getText().toString()));
        assertEquals(account.phone, pin.userPhoneText.getText().toString());
        assertEquals(account.id, prefs().preferences.getInt("user_id", 0));

        digits(pin, account.pin, R.id.d_1, R.id.d_2, R.id.d_3, R.id.d_4);
        waitForStart(pin, MainActivity.class);
        assertEquals(account.pin, prefs().getUserPin());
        assertTrue(server.requests.contains("POST PInActivity/getPin"));
    }

    @Test
    public void wrongPinIsRefused() {
        Store.Account account = signIn();
        prefs().editor.remove("user_pin").apply();
        PInActivity pin = launch(PInActivity.class);
        digits(pin, account.pin.equals("0000") ? "1111" : "0000", R.id.d_1, R.id.d_2, R.id.d_3, R.id.d_4);
        waitFor("the refusal", () -> "Wrong PIN".equals(lastToast()));
        idle(2000);
        assertNull(next(pin));
        assertEquals("", prefs().getUserPin());
    }

    /** Takes the selfie through the chooser and a camera that writes a JPEG the test makes. */
    private static byte[] takeSelfie(ForgotActivity forgot) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        click(forgot, R.id.selfieCard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(forgot).getNextStartedActivityForResult();
        assertEquals(3001, capture.requestCode);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = forgot.getContentResolver().openOutputStream(uri)) {
            out.write(jpeg.toByteArray());
        }
        shadowOf(forgot).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return jpeg.toByteArray();
    }

    /** The last one-time code the server wrote to its log for the phone. */
    private String code(String phone) {
        String prefix = "one-time code for " + phone + ": ";
        String code = null;
        for (String line : server.logLines) {
            if (line.startsWith(prefix)) {
                code = line.substring(prefix.length(), prefix.length() + 4);
            }
        }
        return code;
    }

    @Test
    public void forgotPasswordWithCodeSetsNewPassword() throws Exception {
        Store.Account account = server.store.accounts.get(0);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.loginText);
        ForgotActivity forgot = launch(ForgotActivity.class, waitForStart(login, ForgotActivity.class));
        byte[] selfie = takeSelfie(forgot);
        type(forgot, R.id.phoneField, account.phone);
        click(forgot, R.id.submitButton);

        Intent toVerify = waitForStart(forgot, VerifyActivity.class);
        assertEquals(account.phone, toVerify.getStringExtra("number"));
        assertTrue(server.store.images.values().stream().anyMatch(bytes -> java.util.Arrays.equals(selfie, bytes)));
        VerifyActivity verify = launch(VerifyActivity.class, toVerify);
        String code = code(account.phone);
        int[] boxes = {R.id.otp_edit_box1, R.id.otp_edit_box2, R.id.otp_edit_box3, R.id.otp_edit_box4};
        digits(verify, code.equals("0000") ? "1111" : "0000", boxes);
        click(verify, R.id.btn_submit);
        waitFor("the wrong code", () -> "Wrong code".equals(lastToast()));
        assertNull(next(verify));
        digits(verify, code, boxes);
        click(verify, R.id.btn_submit);

        ChangePasswordActivity change = launch(ChangePasswordActivity.class, waitForStart(verify, ChangePasswordActivity.class));
        type(change, R.id.pass, "fresh-pass-1");
        type(change, R.id.confirmPass, "fresh-pass-1");
        click(change, R.id.passSubmitButton);
        waitForStart(change, LoginActivity.class);
        assertEquals("fresh-pass-1", account.password);

        waitForStart(logIn(account.phone, "fresh-pass-1"), PInActivity.class);
    }

    @Test
    public void badPasswordsAreRefused() {
        Store.Account account = server.store.accounts.get(0);
        String password = account.password;
        ChangePasswordActivity change = launch(ChangePasswordActivity.class,
                new Intent(context(), ChangePasswordActivity.class).putExtra("number", account.phone));
        type(change, R.id.pass, "abc");
        type(change, R.id.confirmPass, "abc");
        click(change, R.id.passSubmitButton);
        assertEquals("Minimum password is 6", String.valueOf(change.passwordInput.getError()));
        type(change, R.id.pass, "fresh-pass-1");
        type(change, R.id.confirmPass, "fresh-pass-2");
        click(change, R.id.passSubmitButton);
        assertEquals("Password doesn't match", String.valueOf(change.confirmInput.getError()));

        // Without a checked code the server refuses the change.
        type(change, R.id.confirmPass, "fresh-pass-1");
        click(change, R.id.passSubmitButton);
        waitFor("the refusal", () -> "Verify the code sent to your phone first".equals(lastToast()));
        assertEquals(password, account.password);
        assertNull(next(change));
    }
}
