package com.ixnolix.topup.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import tasks.EncodingFailedTask;

public final class ImageEncodingTask implements Runnable {
    // 0 encodes the picked images, 1 reports completion, any other kind opens ShowActivity.
    public final int kind;
    public final PinInputActivity activity;

    public ImageEncodingTask(PinInputActivity pinInputActivity, int kind) {
        this.kind = kind;
        this.activity = pinInputActivity;
    }

    @Override
    public final void run() {
        PinInputActivity pinInputActivity = this.activity;
        switch (this.kind) {
            default: {
                Intent intent = new Intent(pinInputActivity, ShowActivity.class);
                pinInputActivity.startActivity(intent);
                pinInputActivity.finish();
                return;
            }
            case 1: {
                pinInputActivity.loadingDialog.dismiss();
                Toast.makeText(pinInputActivity, "Document & Selfie Processing Complete", 0).show();
                return;
            }
            // Kind 0 falls out of the switch into the encoding below. That code reports back only
            // through mainHandler posts.
            case 0: 
        }
        Handler handler = pinInputActivity.mainHandler;
        try {
            // Every image is optional. An empty uri or a null bitmap leaves that image's base64
            // field untouched, and the next image is still tried.
            if (!TextUtils.isEmpty(pinInputActivity.selfieUri)) {
                Bitmap bitmap = pinInputActivity.loadBitmap(Uri.parse(pinInputActivity.selfieUri));
                if (bitmap != null) {
                    // The image is scaled down first, then encoded in the format mapped from its
                    // recorded mime type.
                    pinInputActivity.selfieBase64 = PinInputActivity.encodeBitmap(PinInputActivity.scaleDownBitmap(bitmap), PinInputActivity.toCompressFormat(pinInputActivity.selfieMime));
                    Log.d("@@@PIN", "Selfie encoded: mime=" + pinInputActivity.selfieMime + " ext=" + pinInputActivity.selfieExtension + " size=" + pinInputActivity.selfieBase64.length());
                }
            }
            if (!TextUtils.isEmpty(pinInputActivity.frontUri)) {
                Bitmap bitmap = pinInputActivity.loadBitmap(Uri.parse(pinInputActivity.frontUri));
                if (bitmap != null) {
                    pinInputActivity.nidFrontBase64 = PinInputActivity.encodeBitmap(PinInputActivity.scaleDownBitmap(bitmap), PinInputActivity.toCompressFormat(pinInputActivity.frontMime));
                    Log.d("@@@PIN", "NID Front encoded: mime=" + pinInputActivity.frontMime + " ext=" + pinInputActivity.frontExt + " size=" + pinInputActivity.nidFrontBase64.length());
                }
            }
            if (!TextUtils.isEmpty(pinInputActivity.backUri)) {
                Bitmap bitmap = pinInputActivity.loadBitmap(Uri.parse(pinInputActivity.backUri));
                if (bitmap != null) {
                    pinInputActivity.nidBackBase64 = PinInputActivity.encodeBitmap(PinInputActivity.scaleDownBitmap(bitmap), PinInputActivity.toCompressFormat(pinInputActivity.backMime));
                    Log.d("@@@PIN", "NID Back encoded: mime=" + pinInputActivity.backMime + " ext=" + pinInputActivity.backExt + " size=" + pinInputActivity.nidBackBase64.length());
                }
            }
            if (!TextUtils.isEmpty(pinInputActivity.passportUri)) {
                Bitmap bitmap = pinInputActivity.loadBitmap(Uri.parse(pinInputActivity.passportUri));
                if (bitmap != null) {
                    pinInputActivity.passportBase64 = PinInputActivity.encodeBitmap(PinInputActivity.scaleDownBitmap(bitmap), PinInputActivity.toCompressFormat(pinInputActivity.passportMime));
                    Log.d("@@@PIN", "Passport encoded: mime=" + pinInputActivity.passportMime + " ext=" + pinInputActivity.passportExt + " size=" + pinInputActivity.passportBase64.length());
                }
            }
            // Set only after all four images pass, which unblocks PinClickListener. Kind 1 then
            // closes the dialog.
            pinInputActivity.imagesEncoded = true;
            handler.post(new ImageEncodingTask(pinInputActivity, 1));
        }
        catch (Exception exception) {
            // One failing image stops the remaining ones. imagesEncoded stays false, so submission
            // stays blocked.
            Log.e("@@@PIN", "Encoding failed: " + exception.getMessage());
            handler.post(new EncodingFailedTask(pinInputActivity, exception, 9));
        }
    }
}
