/*
 * Carries out a loan request's outcome on the given LoanActivity after LoanResponseCallback's
 * delay; each mode dismisses the progress dialog and shows the message as a long toast.
 */
package com.ixnolix.topup.screens;

import android.content.Intent;
import android.widget.Toast;

public final class LoanResultRunnable implements Runnable {
    public final int mode;
    public final LoanActivity activity;
    public final String message;

    public LoanResultRunnable(LoanActivity host, String message, int mode) {
        this.mode = mode;
        this.activity = host;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, LoanRecordsActivity.class);
                activity.startActivity(intent);
                // Finishing removes the loan form from the back stack, so pressing Back on the
                // records screen does not return to it.
                activity.finish();
                break;
            default:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
