package com.ixnolix.topup.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.screens.CompanyActivity;
import com.ixnolix.topup.screens.DevActivity;

/**
 * Click on a drawer row, by action: 0 About Company, 1 Terms and 2 Privacy (the links of the
 * dashboard's settings), 3 Logout (the logout request, answered in DashboardListener), 4 Developer
 * (the developer's contacts).
 */
public final class MenuClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int action;

    public MenuClickListener(DashboardFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), CompanyActivity.class));
                break;
            case 1:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.termsUrl)));
                break;
            case 2:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.privacyUrl)));
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.requireContext(), DevActivity.class));
                break;
            default:
                fragment.loading.show();
                DashboardFragment.LogoutRequest request = new DashboardFragment.LogoutRequest(fragment, fragment.logoutUrl,
                        new DashboardListener(fragment, 1), new DashboardListener(fragment, 1));
                request.setShouldCache(false);
                RequestQueue queue = Volley.newRequestQueue(fragment.requireContext());
                queue.add(request);
                break;
        }
    }
}
