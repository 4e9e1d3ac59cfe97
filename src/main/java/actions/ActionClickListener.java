package actions;

import android.content.Intent;
import android.view.View;

import com.ixnolix.topup.adapters.LoanRecordsAdapter;
import com.ixnolix.topup.model.LoanRecords;
import com.ixnolix.topup.screens.InstallmentsActivity;

/**
 * The action view of a LoanRecordsAdapter row (kind 4): opens the installments of that row's loan.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final LoanRecordsAdapter adapter;

    public ActionClickListener(int kind, LoanRecordsAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The row is found from the tapped view, as the listener holds no item.
        int position = adapter.activity.recyclerView.findContainingViewHolder(view).getBindingAdapterPosition();
        LoanRecords loan = (LoanRecords) adapter.records.get(position);
        Intent intent = new Intent(adapter.activity, InstallmentsActivity.class);
        intent.putExtra("loan_id", loan.id);
        adapter.activity.startActivity(intent);
    }
}
