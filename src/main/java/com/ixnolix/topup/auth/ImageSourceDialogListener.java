package com.ixnolix.topup.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Mode 0 serves DocumentActivity, mode 1 ForgotActivity, any other mode SelfieActivity. Choice
 * index 0 is always the camera.
 */
public final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;

    public ImageSourceDialogListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppCompatActivity activity = this.activity;

        switch (this.mode) {
            case 0: {
                DocumentActivity activityContext = (DocumentActivity) activity;
                if (which == 0) {
                    try {
                        // ✅ Camera
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // When no camera app can handle the intent, nothing starts and the user
                        // gets no message.
                        if (cameraIntent.resolveActivity(activityContext.getPackageManager()) != null) {
                            File photoFile = activityContext.createImageFile();
                            // The authority must match the FileProvider declared for this package,
                            // or getUriForFile throws IllegalArgumentException.
                            activityContext.cameraUri = FileProvider.getUriForFile(
                                    activityContext,
                                    activityContext.getPackageName() + ".fileprovider",
                                    photoFile
                            );
                            // The URI is stored on the activity before launch. With EXTRA_OUTPUT
                            // set, the camera writes to that file and the result may carry no data
                            // URI.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activityContext.cameraUri);
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Request code 100 marks camera results and 101 marks gallery results,
                            // so the two must stay distinct.
                            activityContext.startActivityForResult(cameraIntent, 100);
                        }
                    } catch (IOException ex) {
                        Log.e("CAMERA", "createImageFile error", ex);
                        Toast.makeText(activityContext, "Failed to open camera", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // ✅ Gallery
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.setType("image/*");
                activityContext.startActivityForResult(galleryIntent, 101);
                break;
            }
            case 1: {
                ForgotActivity activityContext = (ForgotActivity) activity;
                // The Forgot dialog offers only "Take Photo", so index 0 is the only choice; any
                // other index does nothing.
                if (which == 0) {
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(activityContext.getPackageManager()) != null) {
                            File photoFile = activityContext.createImageFile();
                            activityContext.pendingSelfieUri = FileProvider.getUriForFile(activityContext, activityContext.getPackageName() + ".fileprovider", photoFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activityContext.pendingSelfieUri);
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Selfie captures use request code 3001 in both the Forgot and Selfie
                            // screens.
                            activityContext.startActivityForResult(cameraIntent, 3001);
                        }
                    } catch (IOException ex) {
                        // This branch logs only and shows no toast, unlike the document camera
                        // branch.
                        Log.e("@@@SELFIE", "openCamera: ", ex);
                    }
                }
            }
            break;
            default: {
                SelfieActivity activityContext = (SelfieActivity) activity;
                if (which == 0) {
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(activityContext.getPackageManager()) != null) {
                            File photoFile = activityContext.createImageFile();
                            activityContext.cameraUri = FileProvider.getUriForFile(activityContext, activityContext.getPackageName() + ".fileprovider", photoFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activityContext.cameraUri);
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activityContext.startActivityForResult(cameraIntent, 3001);
                        }
                    } catch (IOException ex) {
                        Log.e("@@@SELFIE", "openCamera: ", ex);
                    }
                }
            }
            break;
        }
    }
}
