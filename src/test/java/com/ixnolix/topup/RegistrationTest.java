package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.ixnolix.topup.auth.DocumentActivity;
import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.auth.PinInputActivity;
import com.ixnolix.topup.auth.RegisterActivity;
import com.ixnolix.topup.auth.SelfieActivity;
import com.ixnolix.topup.auth.ShowActivity;
import com.ixnolix.topup.extras.RegistrationConfirmationBottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Registration, from the login screen's register link to the closing screen. */
public class RegistrationTest extends AppTestBase {

    @Before
    public void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void registersWithAPassportAndASelfie() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.close);
        RegisterActivity register = launch(RegisterActivity.class, next(login));
        fillDetails(register, "secret99");
        click(register, R.id.registerBusiness);
        click(register, R.id.registerButton);

        DocumentActivity documents = launch(DocumentActivity.class, next(register));
        // No Play services here: the location's own failure path gives the address.
        waitFor("the address", () -> documents.location != null);
        click(documents, R.id.passport);
        choose(1);
        shadowOf(documents).receiveResult(next(documents), Activity.RESULT_OK,
                new Intent().setData(picture("passport.png", Color.BLUE)));
        click(documents, R.id.documentSubmitBtn);

        SelfieActivity selfie = launch(SelfieActivity.class, next(documents));
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(camera, capture);
        click(selfie, R.id.selfieTake);
        choose(0);
        Intent shot = next(selfie);
        try (OutputStream out = context().getContentResolver().openOutputStream(selfie.cameraUri)) {
            bitmap(Color.YELLOW).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(selfie).receiveResult(shot, Activity.RESULT_OK, null);
        click(selfie, R.id.selfieNext);

        PinInputActivity pin = launch(PinInputActivity.class, next(selfie));
        waitFor("the images to be encoded", () -> pin.imagesEncoded && !pin.loadingDialog.isShowing());
        type(pin, R.id.pinInput, "4321");
        type(pin, R.id.confirmPinInput, "4321");
        click(pin, R.id.pinSubmit);
        confirm(pin);
        Intent closing = waitForStart(pin, ShowActivity.class);

        Store.Account account = server.store.byPhone("01812345678");
        assertEquals("Karim Uddin", account.name);
        assertEquals("Bangladesh", account.country);
        assertEquals("retailer", account.type);
        assertEquals("secret99", account.password);
        assertEquals("4321", account.pin);
        assertEquals("Location not found", account.address);
        assertFalse("a new account waits for review", account.active);
        assertNotNull(server.store.images.get(account.profile));
        assertNotNull(server.store.images.get("registration/" + account.id + "/passport.png"));

        ShowActivity show = launch(ShowActivity.class, closing);
        waitFor("the registration mode", () -> show.messageText.getText().toString().contains("under review"));
        click(show, R.id.showLogin);
        assertEquals(LoginActivity.class.getName(), next(show).getComponent().getClassName());
    }

    @Test
    public void refusesAMismatchedPasswordOrPin() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        fillDetails(register, "secret98");
        click(register, R.id.registerPersonal);
        click(register, R.id.registerButton);
        assertEquals("Confirm password doesn't match", register.confirmPasswordField.getError().toString());
        assertNull(next(register));

        PinInputActivity pin = pinScreen("01812345678");
        type(pin, R.id.pinInput, "4321");
        type(pin, R.id.confirmPinInput, "4312");
        click(pin, R.id.pinSubmit);
        assertEquals("Confirm Pin doesn't match", pin.confirmInput.getError().toString());
        assertTrue(pin.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(1, server.store.accounts.size());
    }

    @Test
    public void refusesAPhoneTheServerAlreadyHas() throws Exception {
        PinInputActivity pin = pinScreen(server.store.accounts.get(0).phone);
        type(pin, R.id.pinInput, "4321");
        type(pin, R.id.confirmPinInput, "4321");
        click(pin, R.id.pinSubmit);
        confirm(pin);
        waitFor("the refusal", () -> "The phone has already been taken.".equals(lastToast()));
        idle(1000);
        assertNull(next(pin));
        assertFalse(pin.isFinishing());
        assertEquals(1, server.store.accounts.size());
    }

    private static void fillDetails(RegisterActivity register, String confirmation) {
        type(register, R.id.registerName, "Karim Uddin");
        type(register, R.id.registerPhone, "01812345678");
        type(register, R.id.registerPassword, "secret99");
        type(register, R.id.registerConfirmPassword, confirmation);
    }

    /** The PIN screen as the selfie step opens it, for a passport and a selfie, images encoded. */
    private static PinInputActivity pinScreen(String phone) throws IOException {
        Intent intent = new Intent(context(), PinInputActivity.class)
                .putExtra("name", "Karim Uddin").putExtra("country", "Bangladesh").putExtra("phone", phone)
                .putExtra("password", "secret99").putExtra("type", "user").putExtra("doc_mode", "passport")
                .putExtra("passport_uri", picture("passport.png", Color.BLUE).toString())
                .putExtra("passport_mime", "image/png")
                .putExtra("selfie_uri", picture("selfie.png", Color.YELLOW).toString())
                .putExtra("selfie_mime", "image/png");
        PinInputActivity pin = launch(PinInputActivity.class, intent);
        waitFor("the images to be encoded", () -> pin.imagesEncoded && !pin.loadingDialog.isShowing());
        return pin;
    }

    /** Ticks the agree box of the open confirmation sheet and taps Confirm. */
    private static void confirm(PinInputActivity pin) {
        idle(0);
        Dialog sheet = ((RegistrationConfirmationBottomSheet) pin.getSupportFragmentManager()
                .getFragments().get(0)).requireDialog();
        ((CompoundButton) sheet.findViewById(R.id.checkboxAgree)).setChecked(true);
        sheet.findViewById(R.id.buttonConfirm).performClick();
    }

    /** Picks an item of the open image-source chooser. */
    private static void choose(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A PNG in the app's pictures folder, shared as the camera or gallery would share it. */
    private static Uri picture(String name, int color) throws IOException {
        File file = new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return FileProvider.getUriForFile(context(), "com.ixnolix.topup.fileprovider", file);
    }
}
