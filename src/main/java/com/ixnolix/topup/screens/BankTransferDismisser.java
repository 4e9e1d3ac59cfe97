/*
 * Hides the bank-transfer loading dialog when run, and every kind does the same. Callers post it
 * through a Handler, so it runs on that handler's thread after the given delay.
 */
package com.ixnolix.topup.screens;

public final class BankTransferDismisser implements Runnable {
    public final int kind;
    public final BankTransfer bankTransfer;

    public BankTransferDismisser(BankTransfer bankTransfer, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.bankTransfer.loading.dismiss();
                return;
            case 1:
                this.bankTransfer.loading.dismiss();
                return;
            default:
                this.bankTransfer.loading.dismiss();
                return;
        }
    }
}
