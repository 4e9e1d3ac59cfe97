/*
 * Lists loan records in a RecyclerView, one row per LoanRecords entry. Holders find their six
 * views once, when created. onBindViewHolder writes the amount, id, date, current/total period and
 * status, shows an action view only for accepted or closed loans, and gives the status badge a
 * label and tint. The action check and the badge switch read the same status field: the first
 * ignores case, while the second matches exactly. The activity is the context for inflating rows
 * and resolving tints.
 */
package com.ixnolix.topup.adapters;

import actions.ActionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.model.LoanRecords;
import com.ixnolix.topup.screens.LoanRecordsActivity;

import java.util.ArrayList;

public class LoanRecordsAdapter extends RecyclerView.Adapter {

    /**
     * Read by position and cast to LoanRecords when binding; its size is the row count.
     */
    public final ArrayList records;
    public final LoanRecordsActivity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionView;
        public final TextView amountView;
        public final TextView dateView;
        public final TextView idView;
        public final TextView periodView;
        public final TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.idView = itemView.findViewById(2131362723);
            this.periodView = itemView.findViewById(2131362724);
            this.statusView = itemView.findViewById(2131362635);
            this.dateView = itemView.findViewById(2131362722);
            this.amountView = itemView.findViewById(2131362503);
            this.actionView = itemView.findViewById(2131362275);
        }
    }

    // Class constructor that accepts a list of items
    public LoanRecordsAdapter(LoanRecordsActivity activity, ArrayList records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity's inflater and not attached, because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(this.activity).inflate(2131558521, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        LoanRecords item = (LoanRecords) records.get(position);

        // Appending "" makes the value a String; a bare int passed to setText would be taken as a
        // resource id.
        h.amountView.setText(item.amount + "");
        h.statusView.setText(item.status);
        // The period reads as current over total; for example, 3 and 12 give "3/12".
        h.periodView.setText(item.currentPeriod + "/" + item.totalPeriod);
        h.dateView.setText(item.date);
        h.idView.setText(item.id + "");

        // This test ignores case, unlike the switch below, which matches the status exactly.
        if (item.status.equalsIgnoreCase("accepted") || item.status.equalsIgnoreCase("closed")) {
            h.actionView.setVisibility(View.VISIBLE);
            // Each bind sets a new listener, built with code 4 and this adapter, and it replaces
            // whatever listener the recycled view had.
            h.actionView.setOnClickListener(new ActionClickListener(4, this));
        } else {
            // A recycled row drops the action of the loan it held before.
            h.actionView.setVisibility(View.GONE);
        }

        // Known statuses replace the raw text set above with a display label. Unknown ones keep
        // the raw text on the untinted badge.
        switch (item.status) {
            case "accepted":
                h.statusView.setText("Accepted");
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131099762));
                return;
            case "closed":
                h.statusView.setText("Loan Closed");
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131099682));
                return;
            case "pending":
                h.statusView.setText("Pending");
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131100468));
                return;
            case "rejected":
                h.statusView.setText("Rejected");
                h.statusView.setBackgroundResource(2131230866);
                h.statusView.setBackgroundTintList(ContextCompat.getColorStateList(this.activity, 2131100442));
                return;
            default:
                h.statusView.setBackgroundTintList(null);
                return;
        }
    }

    @Override
    public final int getItemCount() {
        return records.size();
    }

}
