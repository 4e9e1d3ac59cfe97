package com.ixnolix.topup.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.utils.Base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Registration step 4: the PIN and its confirmation. The picked images are encoded in the
 * background meanwhile; the confirmation sheet then submits everything to registerUrl.
 */
public class PinInputActivity extends AppCompatActivity {
    // Images are scaled down to at most this many pixels on their longer side.
    public static final int MAX_IMAGE_SIDE = 1024;
    public EditText pinInput;
    public EditText confirmInput;
    public Loading loadingDialog;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // true once ImageEncodingTask has encoded every image.
    public volatile boolean imagesEncoded;
    public String registerUrl;
    public String fullName, country, phoneNumber, password, address, docMode, passportNumber;
    // The account type ("user" or "retailer").
    public String accountType;
    public String selfieUri, selfieMime, selfieExtension;
    public String frontUri, frontMime, frontExt;
    public String backUri, backMime, backExt;
    public String passportUri, passportMime, passportExt;
    // The encoded images (base64), null for an image that was not picked.
    public String selfieBase64, nidFrontBase64, nidBackBase64, passportBase64;

    static {
        System.loadLibrary("native-lib");
    }

    private native String signUp();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_input);
        pinInput = findViewById(R.id.pinInput);
        confirmInput = findViewById(R.id.confirmPinInput);
        findViewById(R.id.pinBack).setOnClickListener(new PinClickListener(this, 0));
        findViewById(R.id.pinSubmit).setOnClickListener(new PinClickListener(this, 1));

        String[] parts = signUp().split(":");
        if (parts.length == 3) {
            registerUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }

        Intent intent = getIntent();
        fullName = intent.getStringExtra("name");
        country = intent.getStringExtra("country");
        phoneNumber = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
        accountType = intent.getStringExtra("type");
        address = intent.getStringExtra("address");
        docMode = intent.getStringExtra("doc_mode");
        passportNumber = intent.getStringExtra("passport_number");
        selfieUri = intent.getStringExtra("selfie_uri");
        selfieMime = intent.getStringExtra("selfie_mime");
        selfieExtension = intent.getStringExtra("selfie_ext");
        frontUri = intent.getStringExtra("nid_front_uri");
        frontMime = intent.getStringExtra("nid_front_mime");
        frontExt = intent.getStringExtra("nid_front_ext");
        backUri = intent.getStringExtra("nid_back_uri");
        backMime = intent.getStringExtra("nid_back_mime");
        backExt = intent.getStringExtra("nid_back_ext");
        passportUri = intent.getStringExtra("passport_uri");
        passportMime = intent.getStringExtra("passport_mime");
        passportExt = intent.getStringExtra("passport_ext");

        // ImageEncodingTask kind 1 (done) or EncodingFailedTask (failed) closes the dialog.
        loadingDialog = new Loading(this);
        loadingDialog.show();
        new Thread(new ImageEncodingTask(this, 0)).start();
    }

    public Bitmap loadBitmap(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public static Bitmap scaleDownBitmap(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_IMAGE_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_IMAGE_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * The image compressed in the given format, as base64 without line breaks.
     */
    public static String encodeBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * PNG for "image/png", JPEG for any other type.
     */
    public static Bitmap.CompressFormat toCompressFormat(String mime) {
        return "image/png".equals(mime) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
