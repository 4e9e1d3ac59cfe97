package com.ixnolix.topup.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnolix.topup.R;

import java.io.File;
import java.io.IOException;

/**
 * Registration step 3: a selfie from the camera (request 3001), then the PIN screen with every extra
 * received so far plus the selfie's.
 */
public class SelfieActivity extends AppCompatActivity {
    public Bundle extras;
    // The camera writes to cameraUri; selfieUri is set once it has.
    public Uri cameraUri;
    public Uri selfieUri;
    public String mimeType;
    public String fileExtension;
    public ImageView selfieImage;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie);
        extras = getIntent().getExtras();
        selfieImage = findViewById(R.id.selfieImage);
        nextButton = findViewById(R.id.selfieNext);
        findViewById(R.id.selfieTake).setOnClickListener(new SelfieClickListener(this, 0));
        nextButton.setOnClickListener(new SelfieClickListener(this, 1));
        // Kept off until a selfie exists: without one the confirmation sheet's
        // Base64.decode(null) throws and the registration crashes.
        nextButton.setEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 3001 || resultCode != RESULT_OK) {
            return;
        }
        selfieUri = cameraUri;
        mimeType = getContentResolver().getType(selfieUri);
        fileExtension = MimeTypeMap.getFileExtensionFromUrl(selfieUri.toString());
        selfieImage.setImageURI(selfieUri);
        nextButton.setEnabled(true);
    }

    /**
     * A new empty file in the app's pictures folder for the camera to write to.
     */
    public File createImageFile() throws IOException {
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("SELFIE_" + System.currentTimeMillis() + "_", ".jpg", storageDir);
    }
}
