// Stand-in for androidx.core's private SoftwareKeyboardControllerCompat.Impl30.
package compat;

import android.view.View;

/**
 * Keyboard controller from API 30, bound to a view.
 */
public class KeyboardControllerApi30 {
    public final int kind;
    public View view;

    public KeyboardControllerApi30(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
