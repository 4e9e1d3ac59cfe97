/*
 * Runnable that ApiCallback posts with a 500 ms delay to close MainActivity's loadingDialog.
 */
package app.callbacks;

import com.ixnolix.topup.MainActivity;

public final class DismissTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DismissTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches dismiss the dialog, so callers passing 0 or 1 see the same behavior.
        switch (this.kind) {
            case 0:
                this.activity.loadingDialog.dismiss();
                return;
            default:
                this.activity.loadingDialog.dismiss();
                return;
        }
    }
}
