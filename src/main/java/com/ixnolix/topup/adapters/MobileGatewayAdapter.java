/*
 * Lists mobile payment gateways in a RecyclerView, one row per MobileGateway with its logo, name,
 * code and type. Logos load through Glide from the static DashboardFragment.imageBaseUrl, a slash
 * and the item's logo path, so that field must be set before rows bind. A click on a row goes to
 * an ItemClickListener built with this adapter, the bound gateway object and code 3.
 */
package com.ixnolix.topup.adapters;

import callbacks.ItemClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnolix.topup.addmoney.AddMoneyErrorListener;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.model.MobileGateway;

import java.util.ArrayList;

public class MobileGatewayAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be a MobileGateway, since binding casts it by position.
     */
    public final ArrayList items;
    public final Context context;
    public final AddMoneyErrorListener listener;

    public interface OnMobileGatewayClick {
        void onGatewayClick(MobileGateway gateway);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView codeView;
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView typeView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(2131362406);
            this.codeView = itemView.findViewById(2131362726);
            this.typeView = itemView.findViewById(2131362446);
            this.logoView = itemView.findViewById(2131362279);
        }
    }

    // Class constructor that accepts a list of items
    public MobileGatewayAdapter(Context context, ArrayList items, AddMoneyErrorListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(2131558542, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MobileGateway item = (MobileGateway) items.get(position);

        // Glide cancels any earlier load into the same view, so a recycled row shows only the logo
        // of the gateway it now holds.
        Glide.with(context).load(DashboardFragment.imageBaseUrl + "/" + item.logo).into(h.logoView);
        h.nameView.setText(item.name);
        h.codeView.setText(item.code);
        h.typeView.setText(item.type);

        // The listener gets the item itself rather than its position, so a click refers to the
        // gateway bound to the row even if the list shifts before a rebind.
        h.itemView.setOnClickListener(new ItemClickListener(this, item, 3));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
