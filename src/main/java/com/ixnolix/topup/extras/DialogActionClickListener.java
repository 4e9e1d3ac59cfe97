/*
 * Routes a click to one of three dialog actions, chosen by the integer mode given at construction,
 * and casts the shared target to the dialog type that mode expects.
 */
package com.ixnolix.topup.extras;

import android.content.Intent;
import android.view.View;

import com.ixnolix.topup.screens.ChatActivity;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;
    public final View.OnCreateContextMenuListener target;

    public DialogActionClickListener(View.OnCreateContextMenuListener target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        View.OnCreateContextMenuListener t = this.target;
        // Any mode other than 0 or 1 takes the dismiss path, and a target whose type does not
        // match its mode's cast throws ClassCastException on click.
        switch (mode){
            case 0: // Open chat
                InfoBannerDialog infoDialog = (InfoBannerDialog) t;
                infoDialog.startActivity(new Intent(infoDialog.getContext(), ChatActivity.class));
                break;
            case 1: // Finish registration
                RegistrationConfirmationBottomSheet regBottomSheet = (RegistrationConfirmationBottomSheet) t;
                regBottomSheet.dismiss();
                regBottomSheet.requireActivity().finish();
                break;
            default: // Dismiss
                ResponseMsg dialog = (ResponseMsg) t;
                dialog.dismiss();
                break;
        }
    }
}
