/*
 * Routes clicks on the company screen by kind: 0 closes the screen, 1 opens the URL stored as the
 * first link view's tag, and any other value opens the second link view's tag.
 */
package com.ixnolix.topup.screens;

import android.view.View;

public final class CompanyClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyActivity activity;

    public CompanyClickListener(CompanyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // The URL is read from the view's tag, so a String must be stored there before the
                // click or the cast fails.
                this.activity.openLink((String) this.activity.firstLink.getTag());
                break;
            default:
                this.activity.openLink((String) this.activity.secondLink.getTag());
                break;
        }
    }
}
