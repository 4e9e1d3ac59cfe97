/*
 * Shows mobile banking options in a RecyclerView, one row per MBankingModel with its name and a
 * logo loaded by Glide. The logo address is the constructor's base URL, a slash and the item's
 * logo path. A click on a row goes to an IndexedClickListener that receives this adapter, the
 * row's position and code 2.
 */
package com.ixnolix.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnolix.topup.fragments.DashboardListener;
import com.ixnolix.topup.model.MBankingModel;

import java.util.ArrayList;

import listeners.IndexedClickListener;

public class MobileBankingAdapter extends RecyclerView.Adapter {

    /**
     * Prefix for logo addresses; for example, a base of img and a logo of a.png load img/a.png.
     */
    public final String baseUrl;

    public final ArrayList items;
    public final Context context;
    public final DashboardListener listener;

    public interface OnMBankingClick {
        void onItemClick(ArrayList<MBankingModel> items, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(2131362283);
            this.titleView = itemView.findViewById(2131362284);
        }
    }


    // Class constructor that accepts a list of items
    public MobileBankingAdapter(Context context, ArrayList items, String baseUrl, DashboardListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.baseUrl = baseUrl;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(2131558527, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // Every element must be an MBankingModel, since it is cast by position.
        MBankingModel item = (MBankingModel) items.get(position);

        h.titleView.setText(item.name);
        // Loading into the view replaces any earlier Glide request on it, so a recycled row does
        // not end up with the previous item's logo.
        Glide.with(context).load(baseUrl + "/" + item.logo).into(h.imageView);
        // The position is captured at bind time, and each bind replaces the listener left from the
        // row's previous item.
        h.itemView.setOnClickListener(new IndexedClickListener(this, position, 2));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
