package com.ixnolix.topup.auth;

/**
 * The target must have the type its kind expects, or run throws ClassCastException: default
 * ShowActivity, 1 ShowActivity.ModeReplyListener, 2 RegisterActivity, 0 PInActivity.AccountInfoListener.
 */
public final class ActionRunnable implements Runnable {
    // Selects the action and the type of the target object.
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.kind) {
            default: {
                ((ShowActivity)object).loadingDialog.dismiss();
                return;
            }
            case 1: {
                ((ShowActivity.ModeReplyListener)object).activity.loadingDialog.dismiss();
                return;
            }
            case 2: {
                RegisterActivity registerActivity = (RegisterActivity)object;
                // Runs after the user comes back from location settings. If location is still off,
                // registration ends with an error. Otherwise a location is requested.
                if (!registerActivity.isLocationEnabled()) {
                    registerActivity.showErrorAndFinish("\u0986\u09aa\u09a8\u09bf \u09b2\u09cb\u0995\u09c7\u09b6\u09a8 \u099a\u09be\u09b2\u09c1 \u0995\u09b0\u09c7\u09a8\u09a8\u09bf\u0964");
                    return;
                }
                registerActivity.requestLocation();
                return;
            }
            case 0: {
                ((PInActivity.AccountInfoListener)object).activity.loadingDialog.dismiss();
            }
        }
    }
}
