/*
 * Shows bank gateways as cards with name, account details, branch, country and a logo loaded
 * through Glide. Each field gets a fixed label prefix before it is shown. A tap on a card passes
 * the bound BankGateway object to the listener's onGatewayClick.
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
import com.ixnolix.topup.R;
import com.ixnolix.topup.addmoney.ManualAddMoneyErrorHandler;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.model.BankGateway;

import java.util.ArrayList;

public class BankGatewayAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<BankGateway> items;
    /**
     * Receives the card taps; it is typed as ManualAddMoneyErrorHandler but is only called through
     * onGatewayClick.
     */
    public final ManualAddMoneyErrorHandler listener;

    public BankGatewayAdapter(Context context, ArrayList<BankGateway> items, ManualAddMoneyErrorHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
    @Override
    public final int getItemCount()
    {
        return items.size();
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        BankGateway item = items.get(position);
        String name = item.name;
        viewHolder.titleView.setText(name);
        // A null field is shown as the text "null" after its label, because string concatenation
        // turns null into that word.
        String accountName="A/C Name: "+item.accountName;
        viewHolder.accountNameView.setText(accountName);
        String accountNumber="A/C No: "+item.accountNumber;
        viewHolder.accountNumberView.setText(accountNumber);
        String ibn="IBN No: "+item.ibn;
        viewHolder.ibnView.setText(ibn);
        String branch="Branch: "+item.branch;
        viewHolder.branchView.setText(branch);
        String country="Country: "+item.country;
        viewHolder.countryView.setText(country);
        Glide.with(context)
                .load(DashboardFragment.imageBaseUrl+"/"+item.logo)
                .into(viewHolder.logoView);
        // The lambda captures the item object rather than its position, so a tap delivers the
        // gateway that was bound even if the list has shifted since.
        viewHolder.itemView.setOnClickListener(v -> listener.onGatewayClick(item));
    }
    /**
     * The callback shape for a gateway tap, receiving the tapped BankGateway.
     */
    public interface OnBankGatewayClick {
        void onGatewayClick(BankGateway gateway);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView branchView;
        public final TextView accountNameView;
        public final TextView accountNumberView;
        public final TextView ibnView;
        public final TextView countryView;
        public final ImageView logoView;
        public final TextView titleView;
        public ViewHolder(View itemView) {
            super(itemView);
            branchView=itemView.findViewById(R.id.branchView);
             accountNameView=itemView.findViewById(R.id.accountNameView);
             accountNumberView=itemView.findViewById(R.id.accountNumberView);
             ibnView=itemView.findViewById(R.id.ibnView);
             countryView=itemView.findViewById(R.id.countryView);
            logoView=itemView.findViewById(R.id.logoView);
            // The title is read from the view with the nameView id in item_bank.
            titleView=itemView.findViewById(R.id.nameView);
        }
    }
}
