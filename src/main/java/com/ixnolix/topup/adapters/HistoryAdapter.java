/*
 * Shows history entries in a RecyclerView, one row per HistoryItem taken from the shared list by
 * position. onCreateViewHolder inflates the row layout and looks up its text views once, storing
 * them on the holder. onBindViewHolder then fills those views from the item at the given position,
 * joins the item's details map into one text block and colors the status by its text. The History
 * screen is kept to reach its resources for those colors.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.model.HistoryItem;
import com.ixnolix.topup.screens.History;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import util.TextUtil;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by position and cast to HistoryItem, so every element must be
     * one.
     */
    public final ArrayList items;
    /**
     * Used only through getResources() when coloring the status text.
     */
    public final History history;

    /**
     * The constructor leaves every view field null; onCreateViewHolder assigns them right after
     * building the holder and before any bind reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView dateView;
        public TextView detailsView;
        public TextView statusView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Class constructor that accepts a list of items
    public HistoryAdapter(History history, ArrayList items) {
        this.history = history;
        this.items = items;
    }

    // Return the total number of items in the list
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type.
        ViewHolder h = (ViewHolder) holder;
        HistoryItem item = (HistoryItem) items.get(position);

        h.titleView.setText(item.title);
        // The amount is passed with the fixed suffix " BDT" and a fresh builder to
        // TextUtil.appendAndBuild, and the result is shown.
        h.amountView.setText(TextUtil.appendAndBuild(item.amount, " BDT", new StringBuilder()));
        h.statusView.setText(item.status);
        h.dateView.setText(item.date);

        // Each details entry becomes a "key: value" line in the map's iteration order; for
        // example, entries fee to 5 and ref to A1 build "fee: 5\nref: A1\n".
        StringBuilder detailsText = new StringBuilder();
        Iterator it = item.details.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) it.next();
                detailsText.append(entry.getKey());
                detailsText.append(": ");
                detailsText.append(entry.getValue());
                detailsText.append("\n");

        }
        // trim() drops the newline left after the last entry; an empty map gives an empty string.
        h.detailsView.setText(detailsText.toString().trim());

        // Statuses are tested in order, ignoring case; success, accepted and approved share one
        // color, and any other text takes the last color. A null status also reaches the last
        // branch because equalsIgnoreCase on a literal returns false for null. Every branch sets a
        // color, so a recycled row never keeps the previous row's color.
        String status = item.status;
        if ("success".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131099762));
        } else if ("accepted".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131099762));
        } else if ("approved".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131099762));
        } else if ("pending".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131100468));
        } else if ("cancelled".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131100442));
        } else if ("rejected".equalsIgnoreCase(status)) {
            h.statusView.setTextColor(history.getResources().getColor(2131099710));
        } else {
            h.statusView.setTextColor(history.getResources().getColor(2131099770));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558506, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Looking the views up once here spares each later bind from searching the row's view
        // tree.
        holder.titleView = view.findViewById(2131362236);
        TextView extraView = view.findViewById(2131362472);
        holder.amountView = view.findViewById(2131362522);
        holder.statusView = view.findViewById(2131362635);
        holder.dateView = view.findViewById(2131362121);
        holder.detailsView = view.findViewById(2131362133);

        return holder;
    }
}
