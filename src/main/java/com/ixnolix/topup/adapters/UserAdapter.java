/*
 * Shows users in a RecyclerView, one row per Users entry with name, phone, email and profile
 * picture. Holders find their four views when created. Binding writes the text fields and has
 * Glide load the picture from DashboardFragment.imageBaseUrl joined by a slash to the item's
 * profile path, with the load scoped to the MyUser activity.
 */
package com.ixnolix.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.model.Users;
import com.ixnolix.topup.screens.MyUser;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter {

    /**
     * Each element must be a Users object, since binding casts it by position.
     */
    public final ArrayList users;
    public final MyUser activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView phoneView;
        public final ImageView imageView;
        public final TextView nameView;
        public final TextView emailView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(2131362251);
            this.nameView = itemView.findViewById(2131362406);
            this.phoneView = itemView.findViewById(2131362506);
            this.emailView = itemView.findViewById(2131362174);
        }
    }

    // Class constructor that accepts a list of items
    public UserAdapter(MyUser activity, ArrayList users) {
        this.activity = activity;
        this.users = users;
    }

    // Return the total number of items in the list
    @Override
    public final int getItemCount() {
        return users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        Users item = (Users) users.get(position);

        h.nameView.setText(item.name);
        // A plus sign is put in front; for example, 12345 shows as "+12345".
        h.phoneView.setText("+" + item.phone);
        h.emailView.setText(item.email);

        // dontAnimate() skips Glide's transition, so a recycled row switches straight to the new
        // picture with no fade.
        Glide.with(this.activity).load(DashboardFragment.imageBaseUrl + "/" + item.profile).dontAnimate().into(h.imageView);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558600, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }
}
