/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever the button
 * index.
 */
package com.ixnolix.topup.screens;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
