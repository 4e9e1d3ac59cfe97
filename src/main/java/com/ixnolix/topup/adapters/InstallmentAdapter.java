/*
 * Lists installments in a RecyclerView, one row per Installment from the given list. Each holder
 * finds its four text views in its constructor. onBindViewHolder writes the labelled bill number,
 * amount and last date, then chooses the status badge text and tint from the installment's status.
 * The activity is the context for inflating rows and resolving tint colors.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.model.Installment;
import com.ixnolix.topup.screens.InstallmentsActivity;

import java.util.ArrayList;

public class InstallmentAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be an Installment, since binding casts it by position; the list's size is
     * the row count.
     */
    public final ArrayList items;
    public final InstallmentsActivity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountView;
        public final TextView billNoView;
        public final TextView dueDateView;
        public final TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.billNoView = itemView.findViewById(2131362013);
            this.amountView = itemView.findViewById(2131362162);
            this.dueDateView = itemView.findViewById(2131362119);
            this.statusView = itemView.findViewById(2131362498);
        }
    }

    // Class constructor that accepts a list of items
    public InstallmentAdapter(InstallmentsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    // Return the total number of items in the list
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Installment installment = (Installment) items.get(position);

        // String concatenation turns a null field into the text "null" rather than failing.
        h.billNoView.setText("Bill No: #" + installment.billNo);
        h.amountView.setText("Amount: " + installment.amount);
        h.dueDateView.setText("Last Date: " + installment.lastDate);

        // A switch on a String compares with equals, so matching is case-sensitive ("Paid" goes to
        // default), and a null status throws NullPointerException.
        switch (installment.status) {
            case "unpaid":
                h.statusView.setText("Pay");
                // Both known statuses set the background and the tint on every bind, so a recycled
                // row cannot keep the tint of the row it showed before.
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131100442));
                return;
            case "paid":
                h.statusView.setText("Paid");
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131099762));
                return;
            // Any other status shows its raw text on the untinted badge.
            default:
                h.statusView.setText(installment.status);
                h.statusView.setBackgroundTintList(null);
                return;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and not attached to the parent; RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(this.activity).inflate(2131558510, parent, false);
        return new ViewHolder(view);
    }

}
