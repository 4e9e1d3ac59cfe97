/*
 * Opens one of the developer's contact channels from the developer screen, chosen by kind. Kind 0
 * uses a messenger deep link, 1 a t.me link, 2 a WhatsApp send link, and any other value a YouTube
 * channel. Each branch builds an ACTION_VIEW intent and starts it from the activity. In branches 0
 * to 2, a missing handler ends in a toast instead of a crash.
 */
package com.ixnolix.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class DevSocialClickListener implements View.OnClickListener {
    public final int kind;
    public final DevActivity activity;

    public DevSocialClickListener(DevActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        switch (kind) {
            case 0: {
                context.getClass();
                // The custom scheme resolves only if an installed app registers it. Otherwise
                // startActivity throws ActivityNotFoundException and the toast asks the user to
                // install the app.
                Uri messengerUri = Uri.parse("fb-messenger://user/");
                Intent openChat = new Intent(Intent.ACTION_VIEW, messengerUri);
                try {
                    context.startActivity(openChat);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                context.getClass();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The link carries no user path, so it opens the site's root.
                    intent.setData(Uri.parse("https://t.me/"));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(context, "Please Install Telegram", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2: {
                context.getClass();
                try {
                    String url = "https://api.whatsapp.com/send?phone=+88";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(context, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
            default: {
                context.getClass();
                Uri channelUri = Uri.parse("https://www.youtube.com/@example-channel");
                Intent intent = new Intent(Intent.ACTION_VIEW, channelUri);
                // Pinning the package limits resolution to the YouTube app. resolveActivity
                // returns null when that app is not installed, and the else branch then opens the
                // same URI with whatever handles it.
                intent.setPackage("com.google.android.youtube");
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, channelUri);
                    context.startActivity(browserIntent);
                }
                break;
            }
        }
    }
}
