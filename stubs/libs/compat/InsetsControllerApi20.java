// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl20.
package compat;

import android.view.Window;

import app.libs.CompatWrapper;

/**
 * Insets controller below API 26: the window and the keyboard controller.
 */
public class InsetsControllerApi20 {
    public final Window window;
    public final CompatWrapper keyboardController;

    public InsetsControllerApi20(Window window, CompatWrapper keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }
}
