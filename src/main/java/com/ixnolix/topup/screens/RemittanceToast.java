package com.ixnolix.topup.screens;

import android.widget.Toast;

/**
 * RemittanceCallbacks.onResponse() posts this 100 ms after a reply. Mode 0 carries the success message and
 * 1 the error text, and both are shown the same way.
 */
public final class RemittanceToast implements Runnable {

    public final int mode;
    public final RemittanceActivity activity;

    public final String message;

    public RemittanceToast(RemittanceActivity activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String toast = message;
        RemittanceActivity activity = this.activity;

        switch (mode) {
            case 0: {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
