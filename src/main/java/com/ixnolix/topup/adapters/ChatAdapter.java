/*
 * Shows one-to-one chat messages, putting each one in a sent or received bubble layout.
 * getItemViewType compares the message's senderId with displayUserId, and onCreateViewHolder
 * inflates the matching layout. Both layouts share one ViewHolder, so each must contain a view
 * with the messageView id.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.R;
import com.ixnolix.topup.model.Chats;
import com.ixnolix.topup.screens.MessageActivity;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter {
    public final MessageActivity activity;
    public final ArrayList items;
    /**
     * View type for messages from displayUserId; every other message uses type 2.
     */
    private final int SENT=1;
    public final int displayUserId;
    public ChatAdapter(MessageActivity activity, ArrayList items, int displayUserId)
    {
        this.activity=activity;
        this.items=items;
        this.displayUserId = displayUserId;
    }
    @Override
    public final int getItemCount()
    {
        return items.size();
    }
    @Override
    public final int getItemViewType(int position) {
        Chats item = (Chats) this.items.get(position);
        // For example, with displayUserId 7, a message with senderId 7 gets type 1 (sent layout)
        // and one with senderId 3 gets type 2 (received layout).
        return item.senderId == displayUserId ? SENT : 2;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder viewHolder;
        if(viewType==SENT)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.sent_text_layout, parent, false);
            viewHolder=new ViewHolder(view);

        }
        else {
            View view = LayoutInflater.from(activity).inflate(R.layout.receive_text_layout, parent, false);
            viewHolder=new ViewHolder(view);
        }
        return viewHolder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder=(ViewHolder)holder;
        // Elements are cast to Chats, so the list must hold only Chats.
        Chats item = (Chats) items.get(position);
        String message = item.message;
        viewHolder.messageView.setText(message);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageView;

        public ViewHolder(View view)
        {
            super(view);
            messageView = view.findViewById(R.id.messageView);
        }
    }
}
