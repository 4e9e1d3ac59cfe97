// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl26.
package compat;

import android.view.Window;

import app.libs.CompatWrapper;

/**
 * Insets controller for API 26 to 29, made for the window and the keyboard controller.
 */
public class InsetsControllerApi26 {
    public InsetsControllerApi26(Window window, CompatWrapper keyboardController) {
    }
}
