package com.ixnolix.topup.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.json.JSONException;

/**
 * TextWatcher to auto-shift focus and submit when last digit entered.
 */
    class PinTextWatcher implements TextWatcher {

        public final PInActivity activity;

        /** Moves focus to next input */
        public final EditText nextDigit;

        /** Current digit input (used in condition check) */
        public final EditText currentDigit;

        public PinTextWatcher(PInActivity activ, EditText nex,
                  EditText curr) {
            activity = activ;
            nextDigit = nex;
            currentDigit = curr;
        }

        @Override
        public final void onTextChanged(
                CharSequence s, int start, int before, int count) {
            if (s.length() == 1) {
                nextDigit.requestFocus();
                // Auto-submit if the last digit is entered
                if (currentDigit == activity.pinDigit4) {
                    try {
                        PInActivity.submitPin(activity);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        @Override
        public final void beforeTextChanged(
                CharSequence s, int start, int count, int after) {}

        @Override
        public final void afterTextChanged(Editable s) {}
    }
