/*
 * Shows a list of plans with title, days, price and a discount line that is hidden when the
 * discount is zero. Each row's click is passed to a PositionClickListener with the bound position
 * and code 1. OnDriveClick is the callback shape that receives the list and the chosen index.
 */
package com.ixnolix.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.PositionClickListener;

import com.ixnolix.topup.R;
import com.ixnolix.topup.model.DriveModel;

import java.util.ArrayList;

import util.TextUtil;

public class DriveAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<DriveModel> items;
    public final OnDriveClick clickListener;
    public DriveAdapter(Context context, ArrayList<DriveModel> items, DriveAdapter.OnDriveClick clickListener)
    {
        this.context=context;
        this.items=items;
        this.clickListener=clickListener;
    }
    @Override
    public final int getItemCount()
    {
        return items.size();
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drive, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        DriveModel item = items.get(position);
        int discountInt = item.discount;
        // Visibility is set in both branches because recycled rows keep the last state; setting
        // only GONE would leave it hidden for later discounted items.
        if(discountInt==0){
            viewHolder.discountView.setVisibility(View.GONE);
        }else{
            viewHolder.discountView.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so it is ready if the row is rebound with
        // a nonzero discount.
        String discount="Discount ৳"+item.discount;
        viewHolder.discountView.setText(discount);
        String title=item.title;
        viewHolder.titleView.setText(title);
        String day=TextUtil.appendAndBuild(item.days," Days",new StringBuilder()).toString();
        viewHolder.daysView.setText(day);
        // For example, price 150 is shown as "৳150".
        String price="৳"+item.price;
        viewHolder.priceView.setText(price);
        // Position is fixed at bind time, like the other position-based click handlers.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this,position,1));
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView discountView;
        public final TextView priceView;
        public final TextView daysView;
        public ViewHolder(View itemView) {
            super(itemView);
            ImageView logo = itemView.findViewById(2131362471);
            titleView = itemView.findViewById(2131362448);
            TextView devicesView = itemView.findViewById(R.id.devicesView);
            discountView=itemView.findViewById(R.id.discountView);
            priceView=itemView.findViewById(R.id.priceView);
            daysView=itemView.findViewById(R.id.daysView);
        }
    }
    public interface OnDriveClick {
        /**
         * Receives the whole list and an index, so the handler reads the item itself.
         */
        void onItemClick(ArrayList<DriveModel> items, int position);
    }
}
