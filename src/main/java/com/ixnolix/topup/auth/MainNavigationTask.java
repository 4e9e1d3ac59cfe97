package com.ixnolix.topup.auth;

import android.content.Intent;

import com.ixnolix.topup.MainActivity;

/**
 * Runnable posted from a PInActivity.PinVerifyListener callback once the pin step has an outcome.
 */
public final class MainNavigationTask implements Runnable {
    // 0 opens the main screen, any other kind only dismisses the dialog.
    public final int kind;
    public final PInActivity.PinVerifyListener listener;

    public MainNavigationTask(PInActivity.PinVerifyListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.listener.activity.loadingDialog.dismiss();
                return;
            }
            case 0: {
                PInActivity pInActivity = this.listener.activity;
                pInActivity.startActivity(new Intent(pInActivity, MainActivity.class));
                // Finishing right after starting MainActivity takes the pin screen off the back
                // stack, so back cannot return to it.
                pInActivity.finish();
            }
        }
    }
}
