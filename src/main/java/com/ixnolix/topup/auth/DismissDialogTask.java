package com.ixnolix.topup.auth;

/**
 * Runnable that can be posted to a Handler so VerifyActivity's loading dialog is closed on the
 * thread that owns it.
 */
public final class DismissDialogTask implements Runnable {
    // Selects which posted action this instance stands for; every kind dismisses the dialog.
    public final int kind;
    public final VerifyActivity activity;

    public DismissDialogTask(VerifyActivity verifyActivity, int kind) {
        this.kind = kind;
        this.activity = verifyActivity;
    }

    @Override
    public final void run() {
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
