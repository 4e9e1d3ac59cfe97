package com.ixnolix.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnolix.topup.R;
import com.ixnolix.topup.model.CurrencyItem;

import java.util.List;

/**
 * Spinner adapter that draws the selected field and the dropdown rows with the same item layout.
 */
public class CurrencyAdapter extends ArrayAdapter<CurrencyItem> {
    public CurrencyAdapter(Context context, int resource, List<CurrencyItem> items)
    {
        super(context, resource, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        return bindView(position, convertView, parent); // Use same view for text field
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return bindView(position, convertView, parent); // Use same view for dropdown
    }

    public final View bindView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view from the list is reused. A new one is inflated only when none is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_currency,
                parent,
                false
            );
        }

        ImageView flagView = convertView.findViewById(R.id.flagView);
        TextView nameView = convertView.findViewById(R.id.currencyNameView);
        CurrencyItem currencyItem = getItem(position);

        // A null item leaves whatever name and flag the view already shows.
        if (currencyItem != null) {
            // Load flag if URL exists
            String flagUrl = currencyItem.flagUrl;
            // flagUrl must not be null, or isEmpty throws. An empty URL skips loading and clears
            // the flag a recycled view showed.
            if (!flagUrl.isEmpty()) {
                Glide.with(getContext())
                    .load(flagUrl)
                    .into(flagView);
            } else {
                Glide.with(getContext()).clear(flagView);
            }

            // Set currency name
            nameView.setText(currencyItem.name);
        }

        return convertView;
    }
}
