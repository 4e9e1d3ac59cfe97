package com.ixnolix.topup.drive;

/**
 * Dismisses a loading dialog chosen by action. target's type must match the code or the cast
 * throws.
 */
public final class DismissRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DismissRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0-3 reach the dialog through a PackagesListener object's owner; 4-7 take the screen itself.
        // Any value above 7 is treated as Robi.
        switch (action) {
            case 0 -> ((Airtel.PackagesListener) target).owner.loading.dismiss();
            case 1 -> ((Banglalink.PackagesListener) target).owner.loading.dismiss();
            case 2 -> ((Grammen.PackagesListener) target).owner.loading.dismiss();
            case 3 -> ((Robi.PackagesListener) target).owner.loading.dismiss();
            case 4 -> ((Airtel) target).loading.dismiss();
            case 5 -> ((Banglalink) target).loading.dismiss();
            case 6 -> ((Grammen) target).loading.dismiss();
            default -> ((Robi) target).loading.dismiss();
        }
    }
}
