/*
 * Moves input focus back through a chain of fields when backspace is pressed in an empty one.
 */
package com.ixnolix.topup.screens;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackspaceFocusListener implements View.OnKeyListener {
    /**
     * Selects a case in onKey; every case applies the same test, so any value gives identical
     * behaviour.
     */
    public final int kind;
    /**
     * The field whose emptiness is tested; the view argument passed to onKey is not consulted.
     */
    public final EditText current;
    /**
     * The field that receives focus. Null marks the first field in the chain, where backspace is
     * left to default handling.
     */
    public final EditText previous;

    public BackspaceFocusListener(EditText current, EditText previous, int kind) {
        this.kind = kind;
        this.current = current;
        this.previous = previous;
    }

    // Backspace in an empty field moves focus back to the previous field
    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        View previous = this.previous;
        EditText current = this.current;
        switch (this.kind) {
            case 0: {
                // Only a backspace key-down counts, so one press moves focus once and the matching
                // key-up is ignored. If the field has text or there is no previous field,
                // returning false lets the field delete normally.
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                // Returning true consumes the key-down, so the empty field does no delete of its
                // own and focus jumps back.
                return true;
            }
            case 1: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
            case 2: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
            case 3: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
            case 4: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
            case 5: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
            default: {
                if (keyCode != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_DOWN || !current.getText().toString().isEmpty() || previous == null) {
                    return false;
                }
                previous.requestFocus();
                return true;
            }
        }
    }
}
