/*
 * Collects identity document images, either a national ID front and back or a passport, along with
 * the name, country, phone, password and type passed in the intent. onCreate wires each document
 * area and its image to a DocumentPickClickListener and asks LocationHelper's client for the last
 * known location. showPickDialog lets the user choose camera or gallery through
 * ImageSourceDialogListener. The chosen image comes back to onActivityResult, which stores its
 * URI, MIME type and extension in whichever slot pickTarget names. updateSubmitButton enables
 * submission only once a complete set is stored.
 */
package com.ixnolix.topup.auth;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.LocationFixListener;
import com.ixnolix.topup.extras.LocationHelper;
import com.ixnolix.topup.screens.InsetsPaddingListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocumentActivity extends AppCompatActivity {
    public AppCompatButton submitButton;
    public ImageView nidFrontImage;
    public ConstraintLayout nidFrontLayout;
    public ConstraintLayout nidBackLayout;
    public ConstraintLayout passportLayout;
    public ImageView nidBackImage;
    public ImageView passportImage;
    public TextView nidFrontHint;
    public TextView nidBackHint;
    public TextView passportHint;
    public String name;
    public String country;
    public String phone;
    public String password;
    public String type;
    public String location;
    /**
     * For request 100 onActivityResult reads this field instead of the returned intent, so it must
     * point at the capture target before the camera is launched.
     */
    public Uri cameraUri;

    /**
     * Names the slot the next result fills; onActivityResult only reads it, so it has to be set
     * before the pick is launched, and it starts at NID_FRONT.
     */
    public PickTarget pickTarget = PickTarget.NID_FRONT;

    public enum PickTarget {NID_FRONT, NID_BACK, PASSPORT}

    public final String passportNumber;

    // Store picked image data
    public String nidFrontUri = "", nidBackUri = "", passportUri = "";
    /**
     * An empty string means no image is stored yet; updateSubmitButton tests only the URI fields.
     */
    public String nidFrontMimeType = "", nidBackMimeType = "", passportMimeType = "";
    public String nidFrontExtension = "", nidBackExtension = "", passportExtension = "";
    public DocumentActivity() {
        this.passportNumber = "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result leaves the stored images untouched; only a canceled camera capture
        // (request 100) shows a toast, while a canceled gallery pick returns silently.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 100) {
                Toast.makeText(this, "Camera canceled.", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        try {
            Uri uri = null;
            if (requestCode == 100) {
                uri = this.cameraUri;
            } else if (requestCode == 101 && data != null) {
                uri = data.getData();
            }

            if (uri == null) {
                Toast.makeText(this, "Image loading failed", Toast.LENGTH_SHORT).show();
                return;
            }

            // The extension comes from the resolver's MIME type if it maps to one, else from the
            // URI text, else stays jpg. Example: image/png gives png, while a URI with no known
            // type and no suffix in its path keeps jpg.
            String mimeType = getContentResolver().getType(uri);
            String extension = "jpg";
            String ext = TextUtils.isEmpty(mimeType) ? null
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (!TextUtils.isEmpty(ext)) {
                extension = ext.toLowerCase(java.util.Locale.ROOT);
            } else {
                String path = uri.toString();
                ext = MimeTypeMap.getFileExtensionFromUrl(path);
                if (!TextUtils.isEmpty(ext)) extension = ext.toLowerCase(java.util.Locale.ROOT);
            }

            switch (pickTarget) {
                case NID_FRONT:
                    nidFrontImage.setImageURI(uri);
                    this.nidFrontUri = uri.toString();
                    // A null MIME type from the resolver is stored as an empty string.
                    this.nidFrontMimeType = (mimeType == null) ? "" : mimeType;
                    this.nidFrontExtension = (extension == null) ? "" : extension;
                    // INVISIBLE hides the hint but keeps its space, so the layout does not shift
                    // when the image appears.
                    this.nidFrontHint.setVisibility(View.INVISIBLE);
                    break;
                case NID_BACK:
                    nidBackImage.setImageURI(uri);
                    this.nidBackUri = uri.toString();
                    this.nidBackMimeType = (mimeType == null) ? "" : mimeType;
                    this.nidBackExtension = (extension == null) ? "" : extension;
                    this.nidBackHint.setVisibility(View.INVISIBLE);
                    break;
                case PASSPORT:
                    passportImage.setImageURI(uri);
                    this.passportUri = uri.toString();
                    this.passportMimeType = (mimeType == null) ? "" : mimeType;
                    this.passportExtension = (extension == null) ? "" : extension;
                    this.passportHint.setVisibility(View.INVISIBLE);
                    break;
            }

            // Re-checked after each successful pick, so the button turns on as soon as a complete
            // set exists.
            updateSubmitButton();

        } catch (Exception e) {
            // Any exception while resolving or showing the image is logged under IMAGE and shown
            // in a long toast; fields already assigned for the current slot stay set.
            Log.e("IMAGE", "Error processing image", e);
            Toast.makeText(this, "Processing failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_document);

        InsetsPaddingListener insetsListener = new InsetsPaddingListener(19);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        this.name = getIntent().getStringExtra("name");
        this.country = getIntent().getStringExtra("country");
        this.phone = getIntent().getStringExtra("phone");
        this.password = getIntent().getStringExtra("password");
        this.type = getIntent().getStringExtra("type");

        nidFrontLayout = findViewById(R.id.frontNid);
        nidBackLayout = findViewById(R.id.backNid);
        passportLayout = findViewById(R.id.passport);
        nidFrontImage = findViewById(R.id.frontImg);
        nidBackImage = findViewById(R.id.backImg);
        passportImage = findViewById(R.id.passportImg);
        nidFrontHint = findViewById(R.id.frontNidHint);
        nidBackHint = findViewById(R.id.backNidHint);
        passportHint = findViewById(R.id.passportHint);
        submitButton = findViewById(R.id.documentSubmitBtn);



        LocationHelper locationHelper = new LocationHelper(
                this,
                new NetworkErrorCallback(this, 0)
        );

        // Request the last known location and hand the result to the helper's listeners
        FusedLocationProviderClient locationClient = locationHelper.locationClient;
        // A successful task can still carry a null Location when the device has no cached fix.
        Task<Location> locationTask = locationClient.getLastLocation();
        // The same listener class handles both outcomes, with 0 for success and 1 for failure.
        LocationFixListener successListener = new LocationFixListener(locationHelper, 0);
        locationTask.addOnSuccessListener(successListener);
        locationTask.addOnFailureListener(new LocationFixListener(locationHelper, 1));

        // Click listeners
        nidFrontLayout.setOnClickListener(new DocumentPickClickListener(this, 0));
        // Each area and its image get their own code from 0 to 5 and submit gets 6; the listener
        // tells the views apart only by this code.
        nidFrontImage.setOnClickListener(new DocumentPickClickListener(this, 1));

        nidBackLayout.setOnClickListener(new DocumentPickClickListener(this, 2));
        nidBackImage.setOnClickListener(new DocumentPickClickListener(this, 3));

        passportLayout.setOnClickListener(new DocumentPickClickListener(this, 4));
        passportImage.setOnClickListener(new DocumentPickClickListener(this, 5));

        submitButton.setOnClickListener(new DocumentPickClickListener(this, 6));

        // Called here so the button starts disabled at half alpha, since every URI field is still
        // empty.
        updateSubmitButton();
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory; createTempFile adds random
     * digits after the timestamp prefix, so names stay unique. If getExternalFilesDir returns
     * null, createTempFile falls back to the default temporary directory.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (storageDir != null && !storageDir.exists()) storageDir.mkdirs();

        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        image.getAbsolutePath();
        return image;
    }

    /**
     * The items are indexed 0 for Take Photo and 1 for Select From Gallery, and that index is what
     * the listener receives; Cancel only closes the dialog, and title is just the dialog heading.
     */
    public final void showPickDialog(String title) {
        String[] items = {"Take Photo", "Select From Gallery"};
        ImageSourceDialogListener listener = new ImageSourceDialogListener(this, 0);
        new MaterialAlertDialogBuilder(this).setTitle(title).setItems(items, listener).setNegativeButton("Cancel", null).show();
    }

    public final void updateSubmitButton() {
        // && binds tighter than ||, so a set is complete with both ID sides or with a passport.
        // Example: front only gives false, passport alone gives true, and front plus passport
        // gives true.
        boolean complete = !TextUtils.isEmpty(nidFrontUri) && !TextUtils.isEmpty(nidBackUri)
                || !TextUtils.isEmpty(passportUri);
        submitButton.setEnabled(complete);
        float alpha = complete ? 1.0f : 0.5f;
        submitButton.setAlpha(alpha);
    }
}
