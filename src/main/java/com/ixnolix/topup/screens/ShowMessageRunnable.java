/*
 * Shows a short toast of the stored message on the recharge screen when run. RechargeCallback
 * posts kind 0 for success and kind 1 for failures, and both kinds show the same toast.
 */
package com.ixnolix.topup.screens;

import android.widget.Toast;

public final class ShowMessageRunnable implements Runnable {
    public final int kind;
    public final GlobalRecharge recharge;
    public final String message;

    public ShowMessageRunnable(GlobalRecharge recharge, String message, int kind) {
        this.kind = kind;
        this.recharge = recharge;
        this.message = message;
    }

    @Override
    public final void run() {
        // The message is fixed at construction, so it is the text chosen when the runnable was
        // posted.
        String message = this.message;
        GlobalRecharge recharge = this.recharge;
        switch (kind) {
            case 0: {
                recharge.getClass();
                Toast.makeText(recharge, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                recharge.getClass();
                Toast.makeText(recharge, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
