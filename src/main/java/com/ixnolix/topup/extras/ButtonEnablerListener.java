/*
 * Ties a button's enabled state to a checkable control, so each checked change enables the button
 * when checked and disables it when unchecked.
 */
package com.ixnolix.topup.extras;

import android.widget.Button;
import android.widget.CompoundButton;

public final class ButtonEnablerListener implements CompoundButton.OnCheckedChangeListener {
    public final Button button;

    public ButtonEnablerListener(Button button){
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.button.setEnabled(isChecked);
    }
}
