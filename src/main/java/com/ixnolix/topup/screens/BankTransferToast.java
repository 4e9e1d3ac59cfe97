/*
 * Shows a short toast with the stored message on the bank-transfer screen when run, and each kind
 * does the same. The submitter posts it with kind 1 for success and kind 0 for failures.
 */
package com.ixnolix.topup.screens;

import android.widget.Toast;

public final class BankTransferToast implements Runnable {
    public final int kind;
    public final BankTransfer bankTransfer;
    /**
     * The text to show: for failures it is the server's errors string or message, and for success
     * it is the reply's message.
     */
    public final String message;

    public BankTransferToast(BankTransfer bankTransfer, String message, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message = this.message;
        BankTransfer bankTransfer = this.bankTransfer;
        switch (this.kind) {
            case 0: {
                Toast.makeText(bankTransfer, message, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                Toast.makeText(bankTransfer, message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
