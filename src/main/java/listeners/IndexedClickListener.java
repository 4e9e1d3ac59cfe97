package listeners;

import android.view.View;

import com.ixnolix.topup.adapters.MobileBankingAdapter;

/**
 * Click on a row of a list, which knows its position. Kind 2 (its only use) is a MobileBankingAdapter
 * row: the adapter's listener gets the items and the position. The kind is not kept.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final MobileBankingAdapter adapter;
    public final int position;

    public IndexedClickListener(MobileBankingAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(adapter.items, position);
    }
}
