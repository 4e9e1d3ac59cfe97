// Stand-in for ModernButton's listener interface (library not served).
package com.codecollection.modernbutton;

/**
 * Told when a ModernButton has finished its progress, that is, when it was pressed.
 */
public interface OnProgressCompleteListener {
    void onProgressComplete();
}
