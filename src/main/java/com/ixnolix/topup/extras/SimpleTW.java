/*
 * Implements TextWatcher with empty before- and after-change callbacks, so only onTextChanged has
 * a body. Every callback is final, so a subclass cannot replace any of them.
 */
package com.ixnolix.topup.extras;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTW implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Always fails with a NullPointerException
        throw null;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
