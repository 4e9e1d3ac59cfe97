package com.ixnolix.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import views.TextAppender;

/**
 * PIN watcher for one field: a single character moves focus to the next field.
 */
class SendMoney$1 implements TextWatcher {

    public final SendMoney activity;
    public final EditText nextField;
    public final EditText currentField;

    public SendMoney$1(SendMoney sendMoney, EditText editText, EditText editText2) {
        this.activity = sendMoney;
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
