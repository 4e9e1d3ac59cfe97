package com.ixnolix.topup.auth;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets backspace on an empty field move focus to the linked field, so digits can be erased back
 * across fields.
 */
public final class BackspaceFocusListener implements View.OnKeyListener {
    // Selects the screen this listener belongs to; both kinds behave alike.
    public final int kind;
    public final EditText currentField;
    public final EditText previousField;

    public BackspaceFocusListener(EditText currentField, EditText previousField, int kind) {
        this.kind = kind;
        this.currentField = currentField;
        this.previousField = previousField;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Backspace (key code 67) on an empty field moves focus to the linked field.
        switch (this.kind) {
            default: {
                // Only key-down is handled, so one press moves focus once. Returning true consumes
                // the key, so the empty field sees no delete. A null previousField leaves the key to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.currentField.getText().toString().isEmpty() && this.previousField != null) {
                    this.previousField.requestFocus();
                    return true;
                }
                return false;
            }
            case 0: {
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.currentField.getText().toString().isEmpty() && this.previousField != null) {
                    this.previousField.requestFocus();
                    return true;
                }
                return false;
            }
        }
    }
}
