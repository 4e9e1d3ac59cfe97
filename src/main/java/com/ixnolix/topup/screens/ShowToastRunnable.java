/*
 * Deferred toast for three screens, picked by kind: 0 casts host to GroupActivity, 1 to
 * MessageActivity, and any other value to Profile. For Profile it also closes the progress dialog
 * and reloads the profile before the toast. The caller must pass a host of the matching type, or
 * the cast fails when the runnable runs.
 */
package com.ixnolix.topup.screens;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public final class ShowToastRunnable implements Runnable {
    public final int kind;
    public final AppCompatActivity host;
    public final String message;

    public ShowToastRunnable(AppCompatActivity host, String message, int kind) {
        this.kind = kind;
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        String msg = this.message;
        AppCompatActivity host = this.host;

        switch (kind) {
            case 0: {
                GroupActivity groupActivity = (GroupActivity) host;
                groupActivity.getClass();
                Toast.makeText(groupActivity, msg, Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                MessageActivity messageActivity = (MessageActivity) host;
                messageActivity.getClass();
                Toast.makeText(messageActivity, msg,Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // Any kind other than 0 or 1, for example 2, is treated as the Profile screen.
                Profile profile = (Profile) host;
                profile.progressDialog.dismiss();
                profile.loadProfile();
                Toast.makeText(profile, msg, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
