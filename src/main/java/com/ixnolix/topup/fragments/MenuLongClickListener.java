package com.ixnolix.topup.fragments;

import android.view.View;

/**
 * Long click on a drawer row: does what a click on it does.
 */
public final class MenuLongClickListener implements View.OnLongClickListener {
    public final DashboardFragment fragment;
    public final int action;

    public MenuLongClickListener(DashboardFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View v) {
        new MenuClickListener(fragment, action).onClick(v);
        return true;
    }
}
