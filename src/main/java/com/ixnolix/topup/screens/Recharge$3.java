package com.ixnolix.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import views.TextAppender;

/**
 * Per-field PIN watcher: a single character in the field moves focus to the next field.
 */
class Recharge$3 implements TextWatcher {

    public final Recharge activity;
    public final EditText nextField;
    public final EditText currentField;

    public Recharge$3(Recharge recharge, EditText editText, EditText editText2) {
        this.activity = recharge;
        this.nextField = editText;
        this.currentField = editText2;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() == 1) {
            this.nextField.requestFocus();
            // A character typed into any field while the fourth holds one builds pinCode from all
            // four digits in order, so a corrected earlier digit counts too.
            if (this.activity.pinDigit4.length() == 1) {
                StringBuilder sb = new StringBuilder();
                TextAppender.appendText(this.activity.pinDigit1, sb);
                TextAppender.appendText(this.activity.pinDigit2, sb);
                TextAppender.appendText(this.activity.pinDigit3, sb);
                this.activity.pinCode = sb.append(this.activity.pinDigit4.getText().toString()).toString();
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
