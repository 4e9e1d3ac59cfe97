// Stand-in for androidx.core's private WindowInsetsControllerCompat.Impl30.
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

import app.libs.CompatWrapper;

/**
 * Insets controller from API 30, made for the platform controller and the keyboard controller; the
 * window is set after.
 */
public class InsetsControllerApi30 {
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, CompatWrapper keyboardController) {
    }
}
