/*
 * Opens a support contact link on the complaint screen for a handle supplied through
 * Complain.SupportLinksListener. kind picks the channel: 0 an imo profile deep link, 1 a Telegram
 * t.me link, 2 a WhatsApp send link, and any other value a YouTube channel. The handle is added to
 * each URL as it stands, without encoding.
 */
package com.ixnolix.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ixnolix.topup.extras.Helper;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Complain.SupportLinksListener linksListener;
    public final String userHandle;

    public SocialLinkClickListener(Complain.SupportLinksListener linksListener, String userHandle, int kind) {
        this.kind = kind;
        this.linksListener = linksListener;
        this.userHandle = userHandle;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Context context = linksListener.activity;
                String finalUserId = userHandle;
                String imoUrl = "imo://user/profile?id=" + finalUserId;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imoUrl));
                    // The handle is copied to the clipboard before starting, so the user can paste
                    // it even if the profile does not open directly. The fallback path copies it
                    // again.
                    Helper.copyToClipboard(context, finalUserId);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "IMO app not installed", Toast.LENGTH_SHORT).show();
                    // When no app handles the imo scheme, a toast is shown and the same handle is
                    // opened as a web address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://imo.im/" + finalUserId));
                    Helper.copyToClipboard(context, finalUserId);
                    context.startActivity(browserIntent);
                }
                break;
            }
            case 1: {
                String id = userHandle;
                Context context = linksListener.activity;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/" + id));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(context, "Please Install Telegram", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2: {
                String phoneNumber = userHandle;
                Context context = linksListener.activity;
                try {
                    // The handle becomes the phone parameter, so it must already hold the number
                    // in the form the service accepts.
                    String url = "https://api.whatsapp.com/send?phone=" + phoneNumber;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(context, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
            default: {
                linksListener.getClass();
                String channelId = userHandle;
                Uri uri = Uri.parse("https://www.youtube.com/@" + channelId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package lets resolveActivity report whether the app is installed. If
                // it is not, the same channel URI is opened without a package.
                intent.setPackage("com.google.android.youtube");
                Context context = linksListener.activity;
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(webIntent);
                }
                break;
            }
        }
    }
}
