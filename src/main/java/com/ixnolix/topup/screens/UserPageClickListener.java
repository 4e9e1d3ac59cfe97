/*
 * Handles the user page's buttons. Mode 0 starts AddUser, 1 starts MyUser, and any other value
 * finishes UserPageActivity, as the back icon does with mode 2. The page stays on the back stack
 * when the other screens open.
 */
package com.ixnolix.topup.screens;

import android.content.Intent;
import android.view.View;

public final class UserPageClickListener implements View.OnClickListener {

    public final int mode;
    public final UserPageActivity activity;

    public UserPageClickListener(UserPageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, AddUser.class);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, MyUser.class);
                activity.startActivity(intent);
                break;
            }
            default: {
                activity.finish();
            }
        }
    }
}
