/*
 * Drives a single-choice row of option layouts. One listener is built per option and bound to that
 * option's layout and label, and the listeners of a row can share the same layouts and values
 * arrays. Slot 0 of those arrays holds the row's state: the currently selected layout and the
 * chosen text, which onClick reads and replaces. Mode 0 expects a LoanActivity host and writes to
 * the TextView target; any other mode expects a Recharge host and an EditText target.
 */
package com.ixnolix.topup.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity host;
    public final RelativeLayout[] layouts;
    public final RelativeLayout selectedLayout;
    public final TextView textView;
    public final String[] values;
    public final TextView targetView;

    public OptionClickListener(AppCompatActivity host, RelativeLayout[] layouts,
                        RelativeLayout selectedLayout, TextView textView,
                        String[] values, TextView targetView, int mode) {
        this.mode = mode;
        this.host = host;
        this.layouts = layouts;
        this.selectedLayout = selectedLayout;
        this.textView = textView;
        this.values = values;
        this.targetView = targetView;
    }

    // Highlights the tapped option, resets the previously selected one and copies its text
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LoanActivity activity = (LoanActivity) host;
                RelativeLayout previous = layouts[0];
                // The clicked view is ignored; the choice is always this listener's own
                // selectedLayout, so tapping the option that is already selected changes nothing.
                // For example, tapping A, then B, then B highlights A, then resets A and
                // highlights B, and the last tap does nothing.
                if (previous != selectedLayout) {
                    if (previous != null) {
                        // The previous layout's first child must be a TextView, or the cast on the
                        // next line throws ClassCastException.
                        previous.setBackgroundResource(2131231205);
                        ((TextView) previous.getChildAt(0)).setTextColor(ContextCompat.getColor(activity, 2131099681));
                    }
                    selectedLayout.setBackgroundResource(2131230866);
                    textView.setTextColor(ContextCompat.getColor(activity, 2131100467));
                    targetView.setText(values[0] = textView.getText().toString().trim());
                    layouts[0] = selectedLayout;
                }
                break;
            }
            default: {
                Recharge recharge = (Recharge) host;
                RelativeLayout previous = layouts[0];
                if (previous != selectedLayout) {
                    if (previous != null) {
                        previous.setBackgroundResource(2131230917);
                        ((TextView) previous.getChildAt(0)).setTextColor(ContextCompat.getColor(recharge, 2131099681));
                    }
                    selectedLayout.setBackgroundResource(2131231206);
                    textView.setTextColor(ContextCompat.getColor(recharge, 2131100467));
                    String value = values[0] = textView.getText().toString().trim();
                    ((EditText) targetView).setText(value);
                    layouts[0] = selectedLayout;
                }
                break;
            }
        }
    }
}
