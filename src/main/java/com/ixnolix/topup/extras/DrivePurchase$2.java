package com.ixnolix.topup.extras;

import android.widget.TextView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.ixnolix.topup.fragments.DashboardFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

 class DrivePurchase$2 implements Response.Listener {

    public final DrivePurchase owner;
    public final TextView balanceView;
    public final TextView greetingView;
    public final CircleImageView profileView;
    public DrivePurchase$2(DrivePurchase grammenPurchase, TextView dataBalance, TextView dataGreeting, CircleImageView imageView) {
        owner=grammenPurchase;
        balanceView=dataBalance;
        greetingView=dataGreeting;
        profileView=imageView;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // Views change only when "status" is true. A false status leaves the header untouched.
            if (response.getBoolean("status")) {
                JSONObject d = response.getJSONObject("data");
                // The balance is shown as a double, e.g. 150 becomes "150.0".
                balanceView.setText(d.getDouble("balance") + "");
                greetingView.setText("\uD83D\uDC4B Hello, "+d.getString("name"));
                Glide.with(owner.getContext()).load(DashboardFragment.imageBaseUrl + "/" + d.getString("profile")).dontAnimate().into(profileView);
            }
        } catch (JSONException e) {
            // A missing or mistyped key is rethrown unchecked out of the response callback.
            throw new RuntimeException(e);
        }
    }
}
