package com.ixnolix.topup.fragments;

import android.app.Activity;
import android.content.Intent;

import com.ixnolix.topup.auth.LoginActivity;

/**
 * Runs after a dashboard reply, by mode: 0 after logout closes loading, opens LoginActivity and
 * finishes the main screen; 1 only closes loading.
 */
public final class DashboardRunnable implements Runnable {
    public final DashboardFragment fragment;
    public final int mode;

    public DashboardRunnable(DashboardFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        fragment.loading.dismiss();
        if (mode == 0) {
            Activity activity = fragment.requireActivity();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }
}
