/*
 * Shows group chat messages in sent or received layouts, chosen by comparing each message's userId
 * with displayUserId. Each bubble shows the message, the sender's name, the date and, when the
 * message replies to another one, a quoted preview. All four views are looked up by id in both
 * layouts, so both must contain them.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.R;
import com.ixnolix.topup.model.GroupChat;
import com.ixnolix.topup.screens.GroupActivity;

import java.util.ArrayList;

public class GroupChatAdapter extends RecyclerView.Adapter {
    public final GroupActivity activity;
    public final ArrayList items;
    /**
     * View type for the user's own messages; every other message uses type 2.
     */
    private final int SENT=1;
    public final int displayUserId;
    public GroupChatAdapter(GroupActivity activity, ArrayList items, int displayUserId)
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
        GroupChat item = (GroupChat) this.items.get(position);
        // For example, with displayUserId 12, a message with userId 12 uses sent_text_group, and
        // any other userId uses receive_text_group.
        return item.userId == displayUserId ? SENT : 2;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder viewHolder;
        if(viewType==SENT)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.sent_text_group, parent, false);
            viewHolder=new ViewHolder(view);

        }
        else {
            View view = LayoutInflater.from(activity).inflate(R.layout.receive_text_group, parent, false);
            viewHolder=new ViewHolder(view);
        }
        return viewHolder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder=(ViewHolder)holder;
        GroupChat item = (GroupChat) items.get(position);
        String message = item.message;
        viewHolder.messageView.setText(message);
        String subtitle = item.name;
        viewHolder.subtitleView.setText(subtitle);
        String date=item.date;
        viewHolder.dateView.setText(date);
        // A null replyTo means a plain message with no quote.
        GroupChat reply = item.replyTo;
        if(reply!=null)
        {
            String text=reply.message;
            if(text==null){
                text="(no message)";
            }
            String senderName=reply.name;
            if(senderName==null){
                senderName="Unknown";
            }
            // For example, a reply whose name is null and whose message is "hi" is quoted as
            // "Unknown: " followed by a line break and "hi".
            String quote=senderName+": \n"+text;
            viewHolder.lastMessageView.setText(quote);
            viewHolder.lastMessageView.setVisibility(View.VISIBLE);
        }else{
            // The quote is hidden again because this holder may have been recycled from a reply
            // row that showed one.
            viewHolder.lastMessageView.setVisibility(View.GONE);
        }
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageView;
        public final TextView subtitleView;
        public final TextView dateView;
        public final TextView lastMessageView;

        public ViewHolder(View view)
        {
            super(view);
            messageView = view.findViewById(R.id.messageView);
            subtitleView = view.findViewById(R.id.subtitleView);
            dateView = view.findViewById(R.id.dateView);
            lastMessageView = view.findViewById(R.id.lastMessageView);
        }
    }
}
