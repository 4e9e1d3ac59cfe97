/*
 * Closes the recharge screen's progress dialog when run, and both kinds do the same.
 * RechargeCallback posts it with a 100 ms delay after a reply or an error, behind a toast posted
 * with the same delay.
 */
package com.ixnolix.topup.screens;

public final class DismissDialogRunnable implements Runnable {
    public final int kind;
    public final GlobalRecharge recharge;

    public DismissDialogRunnable(GlobalRecharge recharge, int kind) {
        this.kind = kind;
        this.recharge = recharge;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.recharge.progressDialog.dismiss();
                break;
            default:
                this.recharge.progressDialog.dismiss();
                break;
        }
    }
}
