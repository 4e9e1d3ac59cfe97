package com.ixnolix.topup.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;
import com.ixnolix.topup.extras.DialogActionClickListener;
import com.ixnolix.topup.extras.InfoBannerDialog;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.model.MBankingModel;
import com.ixnolix.topup.model.OrderModel;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success handler for the dashboard request. It fills the screen from one JSON response and starts
 * the order ticker.
 */
class DashboardFragment$2 implements Response.Listener {
    public final DashboardFragment fragment;

    public DashboardFragment$2(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // A false status skips this whole block, but orders and the ticker below still run.
            // They then rely on notifyFlag and orderDelay from an earlier successful response.
            if (json.getBoolean("status")) {
                JSONObject data = json.getJSONObject("data");
                // Only the text and profile updates are guarded. Banners, notices, banking and
                // settings below update regardless.
                if (fragment.isAdded() && fragment.getContext() != null) {
                    fragment.balanceText.setText(data.getDouble("balance") + "");
                    fragment.nameText.setText(data.getString("name"));
                    fragment.phoneText.setText(data.getString("phone"));
                    fragment.navPhoneText.setText(data.getString("phone"));
                    fragment.navNameText.setText(data.getString("name"));
                    fragment.navEmailText.setText(data.getString("email"));
                    // Static, so these keep their values across instances until the next
                    // successful response overwrites them.
                    DashboardFragment.userName = data.getString("name");
                    DashboardFragment.userEmail = data.getString("email");

                    // Matching ignores case. An unlisted user_type leaves userTypeText unchanged.
                    if (data.getString("user_type").equalsIgnoreCase("user")) {
                        fragment.userTypeText.setText("Personal");
                    } else if (data.getString("user_type").equalsIgnoreCase("retailer")) {
                        fragment.userTypeText.setText("Agent");
                    } else if (data.getString("user_type").equalsIgnoreCase("dgm")) {
                        fragment.userTypeText.setText("DGM");
                    } else if (data.getString("user_type").equalsIgnoreCase("subAdmin")) {
                        fragment.userTypeText.setText("Sub Admin");
                    } else if (data.getString("user_type").equalsIgnoreCase("manager")) {
                        fragment.userTypeText.setText("Star Agent");
                    } else if (data.getString("user_type").equalsIgnoreCase("dealer")) {
                        fragment.userTypeText.setText("Agent Executive");
                    }

                    Glide.with(fragment.requireContext())
                            .load(DashboardFragment.imageBaseUrl + "/" + data.getString("profile"))
                            .dontAnimate().into(fragment.navProfileImage);

                    Glide.with(fragment.requireContext())
                            .load(DashboardFragment.imageBaseUrl + "/" + data.getString("profile"))
                            .dontAnimate().into(fragment.profileImage);

                    boolean userStatus = data.getBoolean("user_status");
                    String message = data.getString("msg");
                    String whatsapp = data.getString("whatsapp");

                    // A false user_status opens an InfoBannerDialog carrying msg and whatsapp.
                    if (!userStatus) {
                        InfoBannerDialog infoBannerDialog = new InfoBannerDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("arg_msg", message);
                        bundle.putString("arg_whatsapp", whatsapp);
                        infoBannerDialog.setArguments(bundle);
                        infoBannerDialog.show(fragment.requireActivity().getSupportFragmentManager(), "InfoBannerDialog");
                    }
                }

                fragment.bannerList.clear();
                Object banners = json.get("banners");
                String imgURL;
                // Banners may arrive as a keyed object or as an array. Any other type leaves the
                // list empty, and the slider still receives that empty list.
                if (banners instanceof JSONObject) {
                    Iterator keys = ((JSONObject) banners).keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject banner = ((JSONObject) banners).getJSONObject(key);
                        imgURL = DashboardFragment.imageBaseUrl + "/" + banner.getString("banner");
                        fragment.bannerList.add(new SlideModel(imgURL));
                    }
                } else if (banners instanceof JSONArray) {
                    JSONArray bannerArray = (JSONArray) banners;
                    for (int i = 0; i < bannerArray.length(); ++i) {
                        JSONObject banner = bannerArray.getJSONObject(i);
                        imgURL = DashboardFragment.imageBaseUrl + "/" + banner.getString("banner");
                        fragment.bannerList.add(new SlideModel(imgURL));
                    }
                }

                fragment.bannerSlider.setImageList(fragment.bannerList);
                JSONObject notice = json.getJSONObject("notice");
                fragment.notifyFlag = notice.getString("notify");
                fragment.orderDelay = notice.getString("orderDisplayDelay");
                // Strips tags only, e.g. "<b>Sale</b> today" becomes "Sale today". Entities are
                // left as written.
                String noticeText = notice.getString("notice").replaceAll("<[^>]*>", "");
                fragment.noticeText.setText(noticeText);
                JSONArray bankingArray = json.getJSONArray("m_banking");
                // Cleared before refilling, so repeat fetches do not duplicate banking items.
                fragment.bankingList.clear();
                for (int i = 0; i < bankingArray.length(); ++i) {
                    JSONObject bankingItem = bankingArray.getJSONObject(i);
                    MBankingModel model = new MBankingModel();
                    model.name = bankingItem.getString("name");
                    model.logo = bankingItem.getString("logo");
                    fragment.bankingList.add(model);
                }
                fragment.bankingAdapter.notifyDataSetChanged();
                JSONObject settings = json.getJSONObject("settings");
                fragment.termsUrl = settings.getString("terms");
                fragment.privacyUrl = settings.getString("privacy");
                fragment.noWayUrl = settings.getString("noway");
                JSONObject dashboardNotice = json.getJSONObject("dashboard_notice");
                String dashboardNoticeText = dashboardNotice.getString("notice");
                fragment.packageNotice = dashboardNotice.getString("package_notice");
                // read but unused
                dashboardNotice.getString("rate_notice");

                // A missing flag counts as true, so the notice shows once. Clearing preferences at
                // logout makes it show again.
                if (fragment.prefManager.preferences.getBoolean("showNoticeDialog", true)) {
                    // Show the dialog if the flag is true
                    fragment.messageDialog.show();
                    fragment.messageDialog.setContent("Notice", dashboardNoticeText);
                    ResponseMsg dialog = fragment.messageDialog;
                    dialog.closeButton.setOnClickListener(new DialogActionClickListener(dialog, 2));
                    // Set flag to false after showing the dialog
                    SharedPreferences.Editor editor = fragment.prefManager.editor;
                    editor.putBoolean("showNoticeDialog", false);
                    editor.apply();
                }
            }

            // Required key: a missing "orders" throws. The orders of an earlier fetch are replaced,
            // and the ticker's index is kept inside the list.
            JSONArray progressOrders = json.getJSONArray("orders");
            fragment.orderList.subList(fragment.seedCount, fragment.orderList.size()).clear();
            fragment.orderIndex %= fragment.orderList.size();
            for (int i = 0; i < progressOrders.length(); i++) {
                JSONObject obj = progressOrders.getJSONObject(i);
                String user = obj.optString("user");
                String product = obj.optString("product");
                fragment.orderList.add(new OrderModel(user, product));

            }
            // A reply that never carried a notice leaves notifyFlag null: no ticker then.
            if ("yes".equals(fragment.notifyFlag)) {
                // Despite the name, this value is seconds: $4 multiplies it by 1000, so "5" gives
                // a 5000 ms gap. A non-integer string throws NumberFormatException, which the
                // JSONException catch does not handle.
                int ms = Integer.parseInt(fragment.orderDelay);
                // Removing the previous runnable keeps a single ticker chain. Otherwise each fetch
                // would start another loop.
                if (fragment.tickerRunnable != null) {
                    fragment.handler.removeCallbacks(fragment.tickerRunnable);
                }
                int finalSeconds = ms;
                fragment.tickerRunnable = new DashboardFragment$4(this.fragment, finalSeconds);
                fragment.handler.post(fragment.tickerRunnable);
            }

            // Reached only without an exception. After a JSONException the catch dismisses it.
            fragment.loading.dismiss();
        } catch (JSONException e) {
            // A reply missing a key keeps what was shown so far.
            e.printStackTrace();
            fragment.loading.dismiss();
        }
    }
}
