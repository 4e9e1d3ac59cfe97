/*
 * Runs after a delay posted by PurchaseResponseListener, closing the DrivePurchase loading dialog
 * and toasting the given message. Both mode branches do the same thing, so mode does not change
 * the result.
 */
package com.ixnolix.topup.extras;

import android.widget.Toast;

public final class ToastMessageRunnable implements Runnable {

    public final DrivePurchase dialog;
    public final String message;
    public final int mode;

    public ToastMessageRunnable(DrivePurchase dialog, String message, int mode){
        this.mode = mode;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        // Mode 0 carries the success message and mode 1 the server's errors, as
        // PurchaseResponseListener sets them.
        switch (this.mode){
            case 0:
                DrivePurchase dialog = this.dialog;
                dialog.loadingDialog.dismiss();
                Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
                break;
            default:
                dialog = this.dialog;
                dialog.loadingDialog.dismiss();
                Toast.makeText(dialog.getContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
