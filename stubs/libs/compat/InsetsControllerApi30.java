// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl30.
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

import app.libs.CompatWrapper;

/**
 * Insets controller from API 30: the platform controller, the keyboard controller and the window.
 */
public class InsetsControllerApi30 {
    public final WindowInsetsController controller;
    public final CompatWrapper keyboardController;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, CompatWrapper keyboardController) {
        this.controller = controller;
        this.keyboardController = keyboardController;
    }
}
