package com.karumi.dexter.listener;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a Material snackbar on the nearest suitable ancestor of the given view, with an optional
 * action and callback.
 */
public class SnackbarUtils {

    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies on the path
     * from view up to the root.
     */
    public static void show(
        View view,
        String title,
        int duration,
        String actionTitle,
        View.OnClickListener action,
        Snackbar.Callback callback
    ) {
        final Snackbar snackbar = Snackbar.make(view, title, duration);

        // --- Handle Action Button ---
        if (actionTitle != null && action != null) {
            snackbar.setAction(actionTitle, action);
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
