/*
 * Runs the delayed ending of an add-user request. Kind 0, posted after a successful creation,
 * hides the loading dialog, opens the MyUser screen and finishes this one; any other kind only
 * hides the dialog.
 */
package com.ixnolix.topup.screens;

import android.content.Intent;

public final class AddUserFinisher implements Runnable {
    public final int kind;
    public final AddUser addUser;

    public AddUserFinisher(AddUser addUser, int kind) {
        this.kind = kind;
        this.addUser = addUser;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddUser addUser = this.addUser;
        switch (this.kind) {
            case 0:
                addUser.loading.dismiss();
                addUser.startActivity(new Intent(addUser, MyUser.class));
                addUser.finish();
                return;
            default:
                addUser.loading.dismiss();
                return;
        }
    }
}
