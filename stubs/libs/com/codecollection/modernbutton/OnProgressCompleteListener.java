// Stand-in for ModernButton's listener interface (library not served; `Y0.a_2` in the decompiled code).
package com.codecollection.modernbutton;

/**
 * Told when a ModernButton has finished its progress, that is, when it was pressed.
 */
public interface OnProgressCompleteListener {
    void onProgressComplete();
}
