/*
 * Closes the SendMoney loading dialog when run. SendMoneyCallbacks posts it 100 ms after each
 * reply or failure, and modes 0 and 1 both just call dismiss().
 */
package com.ixnolix.topup.screens;

public final class SendMoneyDismiss implements Runnable {

    public final int mode;
    public final SendMoney activity;

    public SendMoneyDismiss(SendMoney activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.loading.dismiss();
                break;
            }
            default: {
                activity.loading.dismiss();
            }
        }
    }
}
