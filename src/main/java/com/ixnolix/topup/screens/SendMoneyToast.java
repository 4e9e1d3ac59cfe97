package com.ixnolix.topup.screens;

import android.widget.Toast;

/**
 * SendMoneyCallbacks.onResponse() posts this. Mode 0 carries the success message and 1 the error text, and
 * both modes show it the same way.
 */
public final class SendMoneyToast implements Runnable {
    public final int mode;
    public final SendMoney activity;

    public final String message;
    public SendMoneyToast(SendMoney activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String toast = message;
        SendMoney activity = this.activity;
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
