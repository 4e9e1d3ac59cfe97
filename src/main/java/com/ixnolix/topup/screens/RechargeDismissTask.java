/*
 * Runnable that closes the Recharge screen's loading dialog; both switch branches call
 * loading.dismiss(), so mode, whether 0 or anything else, makes no difference to the result.
 */
package com.ixnolix.topup.screens;

public final class RechargeDismissTask implements Runnable {
    
    public final int mode;
    public final Recharge recharge;

    public RechargeDismissTask(Recharge recharge, int mode) {
        this.mode = mode;
        this.recharge = recharge;
    }

    @Override
    public void run() {
        Recharge recharge = this.recharge;

        switch (mode) {
            case 0: {
                recharge.loading.dismiss();
                return;
            }
            default: {
                recharge.loading.dismiss();
                return;
            }
        }
    }
}
