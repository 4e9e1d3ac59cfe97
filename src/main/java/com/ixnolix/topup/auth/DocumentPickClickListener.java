package com.ixnolix.topup.auth;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Modes come in pairs that pick the same document: 0/1 front, 2/3 back, 4/5 passport. Any other
 * mode submits.
 */
public final class DocumentPickClickListener implements View.OnClickListener {
    public final int mode;
    public final DocumentActivity activity;

    public DocumentPickClickListener(DocumentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final DocumentActivity activity = this.activity;
        switch (this.mode) {
            case 0:
            case 1:
                // pickTarget is set before the dialog opens, so the picked image is recorded for
                // the right document.
                activity.pickTarget = DocumentActivity.PickTarget.NID_FRONT;
                activity.showPickDialog("Select NID Front");
                break;
            case 2:
            case 3:
                activity.pickTarget = DocumentActivity.PickTarget.NID_BACK;
                activity.showPickDialog("Select NID Back");
                break;
            case 4:
            case 5:
                activity.pickTarget = DocumentActivity.PickTarget.PASSPORT;
                activity.showPickDialog("Select Passport Page");
                break;
            default:
                // NID counts only when both front and back URIs are set; a front image alone does
                // not satisfy it.
                boolean nidOk = !TextUtils.isEmpty(activity.nidFrontUri) && !TextUtils.isEmpty(activity.nidBackUri);
                boolean passportOk = !TextUtils.isEmpty(activity.passportUri);
                if (!nidOk && !passportOk) {
                    Toast.makeText(activity, "NID (front+back+number) অথবা Passport (page+number) দিন।", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: all three URIs set gives "both"; only the passport set gives
                // "passport".
                String docMode = (nidOk && passportOk) ? "both" : (nidOk ? "nid" : "passport");
                Intent intent;
                // Every field is passed even when empty, so the next screen receives the same set
                // of extras in every mode.
                intent = new Intent(activity, SelfieActivity.class)
                        .putExtra("phone", activity.phone)
                        .putExtra("type", activity.type)
                        .putExtra("address", activity.location)
                        .putExtra("country", activity.country)
                        .putExtra("password", activity.password)
                        .putExtra("name", activity.name)
                        .putExtra("doc_mode", docMode)
                        .putExtra("nid_front_uri", activity.nidFrontUri)
                        .putExtra("nid_back_uri", activity.nidBackUri)
                        .putExtra("nid_front_mime", activity.nidFrontMimeType)
                        .putExtra("nid_back_mime", activity.nidBackMimeType)
                        .putExtra("nid_front_ext", activity.nidFrontExtension)
                        .putExtra("nid_back_ext", activity.nidBackExtension)
                        // The screen has no passport number input: the empty passportNumber goes.
                        .putExtra("passport_number", activity.passportNumber)
                        .putExtra("passport_uri", activity.passportUri)
                        .putExtra("passport_mime", activity.passportMimeType)
                        .putExtra("passport_ext", activity.passportExtension);

                // ✅ Permission grant for URIs (add once)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // ✅ Provide a ClipData so the URI read permission reaches every picked document
                ClipData clipData = null;

                // The first URI present creates the ClipData and its label; later URIs are added
                // as extra items. Example: NID front and back plus passport gives three items.
                if (!TextUtils.isEmpty(activity.nidFrontUri)) {
                    clipData = ClipData.newRawUri("nid_front", Uri.parse(activity.nidFrontUri));
                }

                if (!TextUtils.isEmpty(activity.nidBackUri)) {
                    if (clipData == null) {
                        clipData = ClipData.newRawUri("nid_back", Uri.parse(activity.nidBackUri));
                    } else {
                        clipData.addItem(new ClipData.Item(Uri.parse(activity.nidBackUri)));
                    }
                }

                if (!TextUtils.isEmpty(activity.passportUri)) {
                    if (clipData == null) {
                        clipData = ClipData.newRawUri("passport", Uri.parse(activity.passportUri));
                    } else {
                        clipData.addItem(new ClipData.Item(Uri.parse(activity.passportUri)));
                    }
                }

                // If no URI is present, no ClipData is set and no read access is granted.
                if (clipData != null) {
                    intent.setClipData(clipData);
                }

                activity.startActivity(intent);
                break;
        }
    }
}
