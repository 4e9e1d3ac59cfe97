/*
 * Runnable that, when run, calls dismiss on the loading field of the RemittanceActivity it was
 * built with.
 */
package com.ixnolix.topup.screens;

public final class DismissLoadingTask implements Runnable {

    public final int actionCode;
    public final RemittanceActivity activity;

    public DismissLoadingTask(RemittanceActivity remittanceActivity, int actionCode) {
        this.actionCode = actionCode;
        this.activity = remittanceActivity;
    }

    @Override
    public final void run() {
        // Code 0 and every other value reach the same dismiss call.
        switch (actionCode) {
            case 0:
                activity.loading.dismiss();
                return;
            default:
                activity.loading.dismiss();
                return;
        }
    }
}
