package com.ixnolix.topup.auth;

/**
 * Runnable that can be posted to a Handler so the PInActivity loading dialog is closed on the
 * thread that owns it.
 */
public final class DismissProgressTask implements Runnable {
    // Selects which posted action this instance stands for; every kind dismisses the dialog.
    public final int kind;
    public final PInActivity activity;

    public DismissProgressTask(PInActivity pInActivity, int kind) {
        this.kind = kind;
        this.activity = pInActivity;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so adding a kind changes nothing unless it gets its own
        // case.
        switch (this.kind) {
            default: {
                this.activity.loadingDialog.dismiss();
                return;
            }
            case 0: {
                this.activity.loadingDialog.dismiss();
            }
        }
    }
}
