package listeners;

import android.view.View;

import com.ixnolix.topup.adapters.MobileBankingAdapter;

/**
 * Click on a row of a list, which knows its position. Kind 2 (its only use) is a MobileBankingAdapter
 * row: the adapter's listener gets the items and the position.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final MobileBankingAdapter adapter;
    public final int position;
    public final int kind;

    public IndexedClickListener(MobileBankingAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(adapter.items, position);
    }
}
