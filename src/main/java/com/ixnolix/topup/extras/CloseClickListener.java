/*
 * Click handler that dismisses the given ResponseMsg; ResponseMsg.setCloseListener attaches it to
 * the close button.
 */
package com.ixnolix.topup.extras;

import android.view.View;

 class CloseClickListener implements View.OnClickListener {
    public final ResponseMsg dialog;

    public CloseClickListener(ResponseMsg dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

    }
}
