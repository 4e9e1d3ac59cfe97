// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl20.
package compat;

import android.view.Window;

import app.libs.CompatWrapper;

/**
 * Insets controller below API 26, made for the window and the keyboard controller.
 */
public class InsetsControllerApi20 {
    public InsetsControllerApi20(Window window, CompatWrapper keyboardController) {
    }
}
