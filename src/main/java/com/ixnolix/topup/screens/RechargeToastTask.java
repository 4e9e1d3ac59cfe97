/*
 * Runnable that shows message as a short toast with the Recharge screen as context, and mode makes
 * no difference because both branches do the same. Toast.makeText needs a thread with a Looper, so
 * run this on the main thread, for example through a Handler.
 */
package com.ixnolix.topup.screens;

import android.widget.Toast;

public final class RechargeToastTask implements Runnable {

    public final int mode;
    public final Recharge recharge;
    public final String message;

    public RechargeToastTask(Recharge recharge, String message, int mode) {
        this.mode = mode;
        this.recharge = recharge;
        this.message = message;
    }

    @Override
    public void run() {
        String message = this.message;
        Recharge recharge = this.recharge;

        switch (mode) {
            case 0: {
                Toast.makeText(recharge, message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Toast.makeText(recharge, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
