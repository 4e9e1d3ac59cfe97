package com.ixnolix.topup.auth;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SelfieClickListener implements View.OnClickListener {
    // 0 shows the source picker, any other kind moves on to the pin screen.
    public final int kind;
    public final SelfieActivity activity;

    public SelfieClickListener(SelfieActivity selfieActivity, int kind) {
        this.kind = kind;
        this.activity = selfieActivity;
    }

    @Override
    public final void onClick(View view) {
        SelfieActivity selfieActivity = this.activity;
        switch (this.kind) {
            default: {
                Intent intent = new Intent(selfieActivity, PinInputActivity.class);
                // Forwarding the received extras carries the earlier registration fields on to the
                // pin screen.
                Bundle bundle = selfieActivity.extras;
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                Uri uri = selfieActivity.selfieUri;
                if (uri != null) {
                    String uriText = uri.toString();
                    // The same uri goes under both "selfie_uri" and "selfie".
                    intent.putExtra("selfie_uri", uriText);
                    intent.putExtra("selfie_mime", selfieActivity.mimeType);
                    intent.putExtra("selfie_ext", selfieActivity.fileExtension);
                    intent.putExtra("selfie", uriText);
                    // Grant read access to the selfie uri for the next activity.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // A read grant applies only to uris in the intent data or ClipData, hence the
                    // clip.
                    intent.setClipData(ClipData.newRawUri("selfie", selfieActivity.selfieUri));
                }
                StringBuilder builder = new StringBuilder("\u2192 PinInputActivity; selfie_uri=");
                Object shownUri = selfieActivity.selfieUri;
                // Logged at error level on every tap, with the uri or "null".
                Log.e("@@@SELFIE", builder.append(shownUri == null ? "null" : shownUri).append(", mime=").append(selfieActivity.mimeType).append(", ext=").append(selfieActivity.fileExtension).toString());
                selfieActivity.startActivity(intent);
                return;
            }
            // Kind 0 falls out of the switch into the source dialog below.
            case 0: 
        }
        // "Take Photo" is the only choice. It is handled by ImageSourceDialogListener kind 2, and
        // Cancel just closes the dialog.
        String[] items = new String[]{"Take Photo"};
        ImageSourceDialogListener listener = new ImageSourceDialogListener(selfieActivity, 2);
        new MaterialAlertDialogBuilder(selfieActivity).setTitle("Choose Selfie Source").setItems(items, listener).setNegativeButton("Cancel", null).show();
    }
}
