package com.ixnolix.topup.fragments;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolix.topup.R;
import com.ixnolix.topup.model.OrderModel;

import util.TextUtil;

/**
 * Shows one order toast, advances the index and reposts itself every delaySeconds seconds.
 */
class DashboardFragment$4 implements Runnable {
    public final DashboardFragment fragment;
    public final int delaySeconds;

    public DashboardFragment$4(DashboardFragment fragment, int delaySeconds) {
        this.fragment = fragment;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public final void run() {
        // A fragment no longer added (after Home or a logout) has no context: the chain ends here.
        if (!fragment.isAdded()) return;

        // An empty list ends the chain, because nothing is reposted.
        if (fragment.orderList.isEmpty()) return;
        OrderModel order = fragment.orderList.get(fragment.orderIndex);
        StringBuilder builder = new StringBuilder().append(order.user).append(" just ordered ");
        String message = TextUtil.appendAndBuild(order.product, "!", builder);

        // Inflate the layout manually
        LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
        View toastView = inflater.inflate(R.layout.custom_toast, null);

        TextView toastMessage = toastView.findViewById(R.id.toastMessage);
        toastMessage.setText(message);

        Toast toast = new Toast(fragment.requireContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();

        // Wraps to 0 after the last entry, e.g. index 17 of 18 goes to 0. A fetch that shortens
        // the list brings the index back inside it.
        fragment.orderIndex = (fragment.orderIndex + 1) % fragment.orderList.size();

        // Seconds to milliseconds, e.g. 3 gives 3000.
        fragment.handler.postDelayed(this, delaySeconds * 1000);
    }
}
