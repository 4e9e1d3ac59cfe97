/*
 * Shows a list of users on the chat screen, one row per item with just the user's name. Each row's
 * click is passed to a PositionClickListener with the bound position and code 0, which handles the
 * selection.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.PositionClickListener;

import com.ixnolix.topup.R;
import com.ixnolix.topup.model.Users;
import com.ixnolix.topup.screens.ChatActivity;

import java.util.ArrayList;

public class AdminAdapter extends RecyclerView.Adapter {
    public final ChatActivity activity;
    /**
     * An untyped list; onBindViewHolder casts every element to Users, so any other element type
     * throws a ClassCastException when its row is bound.
     */
    public final ArrayList items;
    public AdminAdapter(ChatActivity activity, ArrayList items)
    {
        this.activity=activity;
        this.items=items;
    }
    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_admin, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder=(ViewHolder)holder;
        Users item = (Users) items.get(position);
        String name = item.name;
        viewHolder.nameView.setText(name);
        // The position is captured at bind time, so if the list changes without a rebind, a click
        // reports the old index.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this,position,0));
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public ViewHolder(View cardView)
        {
            super(cardView);
            nameView = cardView.findViewById(R.id.nameView);
        }
    }
}
