// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl26.
package compat;

import android.view.Window;

import app.libs.CompatWrapper;

/**
 * Insets controller for API 26 to 29: the window and the keyboard controller.
 */
public class InsetsControllerApi26 {
    public final Window window;
    public final CompatWrapper keyboardController;

    public InsetsControllerApi26(Window window, CompatWrapper keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }
}
