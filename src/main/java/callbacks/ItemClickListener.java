package callbacks;

import android.view.View;

import com.ixnolix.topup.adapters.MobileGatewayAdapter;
import com.ixnolix.topup.model.MobileGateway;

/**
 * Click on a MobileGatewayAdapter row (kind 3, the only kind used): hands the row's gateway to the
 * adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MobileGatewayAdapter adapter;
    public final MobileGateway item;
    public final int kind;

    public ItemClickListener(MobileGatewayAdapter adapter, MobileGateway item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onGatewayClick(item);
    }
}
