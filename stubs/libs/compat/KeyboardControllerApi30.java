// Stand-in for androidx.core's private SoftwareKeyboardControllerCompat.Impl30.
package compat;

import android.view.View;

/**
 * Keyboard controller from API 30; the view it is bound to is set after.
 */
public class KeyboardControllerApi30 {
    public View view;

    public KeyboardControllerApi30(int kind, View view) {
    }
}
