package clicks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.adapters.AdminAdapter;
import com.ixnolix.topup.adapters.DriveAdapter;
import com.ixnolix.topup.model.Users;
import com.ixnolix.topup.screens.MessageActivity;

/**
 * A list row's click. Kind 0: an AdminAdapter row opens the direct messages with that admin. Kind 1:
 * a DriveAdapter row goes to the adapter's clickListener with the whole list and the position.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AdminAdapter adminAdapter = (AdminAdapter) adapter;
                Users admin = (Users) adminAdapter.items.get(position);
                Intent intent = new Intent(adminAdapter.activity, MessageActivity.class);
                intent.putExtra("receiver_id", admin.id);
                intent.putExtra("name", admin.name);
                adminAdapter.activity.startActivity(intent);
                break;
            }
            default: {
                DriveAdapter driveAdapter = (DriveAdapter) adapter;
                driveAdapter.clickListener.onItemClick(driveAdapter.items, position);
                break;
            }
        }
    }
}
