/*
 * Shows notifications as a vertical timeline in a RecyclerView. getItemViewType labels each
 * position as the first, a middle, the last or the only row. onCreateViewHolder uses that type to
 * set the timeline's start and end lines, so no line runs above the first row or below the last.
 * onBindViewHolder fills only the title, message and time. The items list is a public field that
 * the constructor does not set, so it must be assigned before the adapter is queried.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixnolix.topup.model.Notifications;

import java.util.ArrayList;

public class TimelineNotificationAdapter extends RecyclerView.Adapter {

    public ArrayList items;

    public TimelineNotificationAdapter() {
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // 1: first row, 2: last row, 3: only row, 0: any row in between
    @Override
    public final int getItemViewType(int position) {
        // Traced with 4 items: position 0 gives 1, positions 1 and 2 give 0, and position 3 gives
        // 2. With a single item, position 0 gives 3.
        int size = items.size();
        int viewType = 1;
        if (size == 1) {
            viewType = 3;
        } else if (position != 0) {
            viewType = position == size - 1 ? 2 : 0;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Notifications item = (Notifications) items.get(position);
        h.titleView.setText(item.title);
        h.bodyView.setText(item.message);
        h.timeView.setText(item.time);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558515, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.titleView = (TextView) view.findViewById(2131362672);
        holder.bodyView = (TextView) view.findViewById(2131362666);
        holder.timeView = (TextView) view.findViewById(2131362671);
        TimelineView timelineView = (TimelineView) view.findViewById(2131362706);
        // Lines are set at creation rather than at bind because RecyclerView reuses a holder only
        // for rows of the same view type, so the flags never need resetting.
        if (viewType == 1) {
            timelineView.drawStartLine = false;
            timelineView.drawEndLine = true;
        } else if (viewType == 2) {
            timelineView.drawStartLine = true;
            timelineView.drawEndLine = false;
        } else if (viewType == 3) {
            timelineView.drawStartLine = false;
            timelineView.drawEndLine = false;
        } else {
            timelineView.drawStartLine = true;
            timelineView.drawEndLine = true;
        }
        // Called once, after both flags are set for this row type.
        timelineView.updateLines();
        return holder;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter;
     * onCreateViewHolder fills its views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView bodyView;
        public TextView timeView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
