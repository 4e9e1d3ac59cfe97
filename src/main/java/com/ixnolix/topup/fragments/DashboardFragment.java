/*
 * Builds the main dashboard screen. At view creation it turns three native strings into the
 * dashboard and logout endpoints and the image base, wires the views, side menu and click
 * listeners, and seeds a shuffled ticker list. Each onResume runs fetchDashboard, which queues a
 * DashboardRequest on the activity's shared queue. DashboardResponseListener then fills the
 * profile, banners, notice, banking grid and settings, replaces the server orders after the seed
 * entries, and restarts an OrderTicker when the notice asks for it. OrderTicker reposts itself on
 * handler, showing one entry per toast, while errors and banking taps go to DashboardListener.
 */
package com.ixnolix.topup.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.ixnolix.topup.MainActivity;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.MobileBankingAdapter;
import com.ixnolix.topup.extras.DialogActionClickListener;
import com.ixnolix.topup.extras.InfoBannerDialog;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.MBankingModel;
import com.ixnolix.topup.model.OrderModel;
import com.ixnolix.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import util.TextUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is kept in public fields so the static nested listeners and the separate DashboardListener
 * can read and write it through their fragment reference.
 */
public class DashboardFragment extends Fragment {

    /**
     * Bound to the looper of the thread that constructs the fragment; OrderTicker chains run on
     * it, and a new one is posted only after the previous runnable's callbacks are removed.
     */
    public final Handler handler = new Handler();
    /**
     * Ticker source. Fixed entries are shuffled at view creation, then each dashboard response
     * replaces the "orders" after them.
     */
    public final ArrayList<OrderModel> orderList = new ArrayList<>();
    /** How many fixed entries lead orderList. */
    public int seedCount;
    /**
     * Position of the next ticker entry, kept below orderList.size() by the modulo in
     * OrderTicker.run and the one in the response handler.
     */
    public int orderIndex = 0;
    /**
     * The OrderTicker currently scheduled on handler, kept so a later response can remove it
     * before posting a new one.
     */
    public Runnable tickerRunnable;
    public ImageSlider bannerSlider;
    /**
     * Rebuilt from the "banners" value of each successful dashboard response, then handed whole to
     * bannerSlider.
     */
    public ArrayList<SlideModel> bannerList;
    public TextView balanceText, userTypeText, nameText, phoneText;
    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    public LinearLayout navMenuContainer;
    public TextView noticeText;
    /**
     * Static, so the last fetched name and email stay readable without an instance;
     * DashboardResponseListener writes them on each successful reply.
     */
    public static String userName, userEmail;
    public TextView navNameText, navEmailText, navPhoneText;
    public CircleImageView profileImage, navProfileImage;
    public Loading loading;
    /**
     * The two URLs are built in onCreateView; the rest are copied from each dashboard reply, with
     * notifyFlag and orderDelay deciding whether and how fast the ticker runs.
     */
    public String dashboardUrl, logoutUrl, notifyFlag, termsUrl, privacyUrl, noWayUrl,
            packageNotice, orderDelay;
    public SharedPreferenceManager prefManager;

    public ResponseMsg messageDialog;
    /**
     * The same list object is handed to bankingAdapter and is cleared and refilled in place rather
     * than replaced, followed by notifyDataSetChanged.
     */
    public ArrayList<MBankingModel> bankingList;
    public MobileBankingAdapter bankingAdapter;
    public RecyclerView bankingRecycler;
    /**
     * Static base prefixed to profile and banner paths and passed to bankingAdapter. It is set
     * only when the native icon string splits into exactly two parts, so otherwise it keeps any
     * earlier value.
     */
    public static String imageBaseUrl;

    static {
        // Runs when the class initialises, so the library behind data(), icon() and safeLogout()
        // is loaded before onCreateView can call them.
        System.loadLibrary("native-lib");
    }

    /**
     * Empty public no-arg constructor, which the framework needs to recreate the fragment.
     */
    public DashboardFragment() {
    }

    /**
     * Order matters: the URLs and imageBaseUrl are computed before bankingAdapter is built,
     * because the adapter receives imageBaseUrl's value at construction.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // The native string must split on ':' into exactly three parts. The first two go to
        // Base.decrypt and the third is appended as the path. Any other shape leaves dashboardUrl
        // null.
        String dashboardString = data();
        String[] dashboardParts = dashboardString.split(":");
        if (dashboardParts.length == 3) {
            String dashboardBaseUrl = Base.decrypt(dashboardParts[0], dashboardParts[1]);
            dashboardUrl = dashboardBaseUrl + dashboardParts[2];
        }

        // Same three-part split as the dashboard string, so logoutUrl stays null on any other
        // shape.
        String logoutString = safeLogout();
        String[] logoutParts = logoutString.split(":");
        if (logoutParts.length == 3) {
            String logoutBaseUrl = Base.decrypt(logoutParts[0], logoutParts[1]);
            logoutUrl = logoutBaseUrl + logoutParts[2];
        }

        // Two parts only: the decrypted value is the whole base, with no path appended.
        String iconString = icon();
        String[] iconParts = iconString.split(":");
        if (iconParts.length == 2) {
            imageBaseUrl = Base.decrypt(iconParts[0], iconParts[1]);
        }

        // Both must exist before onResume, whose fetch shows loading and whose request headers
        // read prefManager.
        loading = new Loading(requireContext());
        prefManager = new SharedPreferenceManager(requireContext());

        bankingRecycler = view.findViewById(R.id.bankingRecycler);
        bannerSlider = view.findViewById(R.id.bannerSlider);
        noticeText = view.findViewById(R.id.noticeText);
        menuButton = view.findViewById(R.id.menuButton);
        nameText = view.findViewById(R.id.nameText);
        profileImage = view.findViewById(R.id.profileImage);
        phoneText = view.findViewById(R.id.phoneText);
        balanceText = view.findViewById(R.id.balanceText);
        userTypeText = view.findViewById(R.id.userTypeText);
        messageDialog = new ResponseMsg(getContext());

        // The drawer header holds the nav text fields, the profile image and the container that
        // addMenuItem fills, so these lookups must come before the addMenuItem calls.
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        View headerView = navigationView.getHeaderView(0);
        navNameText = headerView.findViewById(R.id.nav_name_text);
        navPhoneText = headerView.findViewById(R.id.nav_phone_text);
        navProfileImage = headerView.findViewById(R.id.nav_profile_image);
        navEmailText = headerView.findViewById(R.id.nav_emai_text);
        navMenuContainer = headerView.findViewById(R.id.nav_menu_container);
        // The second argument is the action code given to both menu listeners, and the call order
        // sets the order of rows in the drawer.
        addMenuItem(R.drawable.baseline_perm_contact_calendar_24, 0, "About Company");
        addMenuItem(R.drawable.baseline_menu_book_24, 1, "Terms & Condition ");
        addMenuItem(R.drawable.baseline_privacy_tip_24, 2, "Privacy Policy");
        addMenuItem(R.drawable.baseline_logout_24, 3, "Logout");
        addMenuItem(R.drawable.dash_icon_developer, 4, "Developer");

        bannerList = new ArrayList<>();

        // Marquee scrolling needs a single line, horizontal scrolling and a selected view. A
        // repeat limit of -1 repeats without end, and selection waits 1000 ms so it is set after
        // layout.
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSingleLine(true);
        noticeText.setMarqueeRepeatLimit(-1);
        noticeText.setFocusable(true);
        noticeText.setFocusableInTouchMode(true);
        noticeText.setHorizontallyScrolling(true);
        noticeText.postDelayed(() -> noticeText.setSelected(true), 1000);

        bankingList = new ArrayList<>();
        // Mode 3 only affects this listener's error path; here it serves as the grid's tap
        // handler.
        bankingAdapter = new MobileBankingAdapter(requireContext(), bankingList, imageBaseUrl, new DashboardListener(this, 3));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        bankingRecycler.setLayoutManager(gridLayoutManager);
        // Four columns. Up to 13 off-screen item views stay bound for direct reuse before they go
        // to the recycled pool.
        bankingRecycler.setItemViewCacheSize(13);
        bankingRecycler.setAdapter(bankingAdapter);

        // Each view gets a DashboardClickListener with its own action code. The codes 0 to 17 are
        // each used once, with the profile image on 2 and the menu button on 3.
        view.findViewById(2131362545).setOnClickListener(new DashboardClickListener(this, 13));
        view.findViewById(2131362213).setOnClickListener(new DashboardClickListener(this, 4));
        view.findViewById(2131362643).setOnClickListener(new DashboardClickListener(this, 5));
        view.findViewById(2131362533).setOnClickListener(new DashboardClickListener(this, 6));
        view.findViewById(2131362317).setOnClickListener(new DashboardClickListener(this, 7));
        view.findViewById(2131362441).setOnClickListener(new DashboardClickListener(this, 8));
        view.findViewById(2131362482).setOnClickListener(new DashboardClickListener(this, 9));
        view.findViewById(2131362542).setOnClickListener(new DashboardClickListener(this, 10));
        view.findViewById(2131362318).setOnClickListener(new DashboardClickListener(this, 11));
        view.findViewById(2131362006).setOnClickListener(new DashboardClickListener(this, 12));
        view.findViewById(2131362499).setOnClickListener(new DashboardClickListener(this, 14));
        view.findViewById(2131361962).setOnClickListener(new DashboardClickListener(this, 15));
        view.findViewById(2131362536).setOnClickListener(new DashboardClickListener(this, 16));
        view.findViewById(2131362235).setOnClickListener(new DashboardClickListener(this, 17));
        view.findViewById(2131361959).setOnClickListener(new DashboardClickListener(this, 0));
        view.findViewById(2131362049).setOnClickListener(new DashboardClickListener(this, 1));
        view.findViewById(R.id.profileImage).setOnClickListener(new DashboardClickListener(this, 2));
        menuButton.setOnClickListener(new DashboardClickListener(this, 3));

        // Seed entries for the ticker, added before any response; duplicates are kept, and one
        // name and product pair appears twice.
        orderList.add(new OrderModel("Alen", "Withdraw"));
        orderList.add(new OrderModel("Boris", "Mobile Banking"));
        orderList.add(new OrderModel("cody", "Bill Payment"));
        orderList.add(new OrderModel("Dario", "Currency Exchange"));
        orderList.add(new OrderModel("Emeric", "Drive Package"));
        orderList.add(new OrderModel("Fabian", "Wallet Transfer"));
        orderList.add(new OrderModel("gavin", "Mobile Recharge"));
        orderList.add(new OrderModel("Hugo", "Withdraw"));
        orderList.add(new OrderModel("Ivo Marsh", "Bill Payment"));
        orderList.add(new OrderModel("Alen", "Withdraw"));
        orderList.add(new OrderModel("Jonas", "Mobile Banking"));
        orderList.add(new OrderModel("Kai Berg", "Bill Payment"));
        orderList.add(new OrderModel("Lionel", "Currency Exchange"));
        orderList.add(new OrderModel("Milo Grant", "Drive Package"));
        orderList.add(new OrderModel("Nico", "Wallet Transfer"));
        orderList.add(new OrderModel("otto", "Mobile Recharge"));
        orderList.add(new OrderModel("Pavel Crane", "Withdraw"));
        orderList.add(new OrderModel("Quentin Ross", "Bill Payment"));
        // Shuffled once per view creation, after which seedCount marks where server orders start.
        // On a first creation it is 18, so each response replaces the entries from index 18 on.
        Collections.shuffle(orderList);
        seedCount = orderList.size();
        return view;
    }

    /**
     * Inflates one side_menu_view row into navMenuContainer, which must already be assigned. The
     * row is inflated unattached and added explicitly. A tap goes to MenuClickListener and a long
     * press to MenuLongClickListener, both with the same action code.
     */
    public final void addMenuItem(int iconResId, int action, String title) {
        // reuse the fragment's cached layout inflater, creating it on first use
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.side_menu_view, navMenuContainer, false);
        TextView titleTxt = (TextView) v.findViewById(R.id.txtTitle);
        ImageView icon = (ImageView) v.findViewById(R.id.imgIcon);
        // Long press listener
        v.setOnLongClickListener(new MenuLongClickListener(this, action));
        titleTxt.setText(title);
        icon.setImageResource(iconResId);
        navMenuContainer.addView(v);

        v.setOnClickListener(new MenuClickListener(this, action));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetches again on every call; each response's orders replace those of the one before.
        fetchDashboard();
    }

    /**
     * drawer_layout is looked up in the host activity's hierarchy, not in the fragment's own view,
     * so it can only be found once the activity exists.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
    }

    /**
     * Shows loading before queuing, and the success handler dismisses it at its end. The request
     * is only queued when isAdded() is true and getContext() is non-null.
     */
    private void fetchDashboard() {
        loading.show();
        // Success goes to DashboardResponseListener. Failure goes to DashboardListener mode 0,
        // which shows a message and posts DashboardRunnable action 1.
        Request dashboardRequest = new DashboardRequest(this, dashboardUrl,
                new DashboardResponseListener(this),
                new DashboardListener(this, 0));
        // Keeps this reply out of Volley's cache, so each resume fetches from the network.
        dashboardRequest.setShouldCache(false);
        if (isAdded() && getContext() != null) {
            // The main screen's one queue, so returning to it starts no new one.
            RequestQueue requestQueue = ((MainActivity) requireActivity()).queue;
            requestQueue.add(dashboardRequest);
            // Clears the whole cache of the shared queue, which covers every request using it, not
            // only this one.
            requestQueue.getCache().clear();
        }
    }

    /**
     * Implemented in native-lib. They return the colon-separated strings that onCreateView splits
     * and passes to Base.decrypt.
     */
    private native String data();
    private native String icon();
    private native String safeLogout();

    /**
     * GET request whose success and error callbacks are both DashboardListener instances; its
     * Authorization header is built the same way as DashboardRequest's.
     */
    static class LogoutRequest extends JsonObjectRequest {
        public final DashboardFragment fragment;

        public LogoutRequest(DashboardFragment fragment, String url, DashboardListener listener, DashboardListener errorListener) {
            super(Request.Method.GET, url, null, listener, errorListener);
            this.fragment = fragment;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // Builds a new map on every call. The builder starts with "Bearer " and is handed to
            // putHeader together with the Authorization header name.
            HashMap headers = new HashMap();
            StringBuilder builder = new StringBuilder("Bearer ");
            TextUtil.putHeader(fragment.prefManager, builder, headers, "Authorization");
            return headers;
        }
    }

    /**
     * Parses one dashboard reply. The profile updates under status true are guarded by isAdded and
     * getContext, while the banners, notice, banking grid, settings and notice dialog are not. The
     * orders and ticker step runs whether status is true or false.
     */
    static class DashboardResponseListener implements Response.Listener<JSONObject> {
        public final DashboardFragment fragment;

        public DashboardResponseListener(DashboardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onResponse(JSONObject json) {
            try {
                // A false status skips straight to the orders step, so the profile, banners and
                // grid keep their earlier values.
                if (json.getBoolean("status")) {
                    JSONObject data = json.getJSONObject("data");
                    if (fragment.isAdded() && fragment.getContext() != null) {
                        // Shown through double-to-string concatenation, so a balance of 150
                        // appears as "150.0".
                        fragment.balanceText.setText(data.getDouble("balance") + "");
                        fragment.nameText.setText(data.getString("name"));
                        fragment.phoneText.setText(data.getString("phone"));
                        fragment.navPhoneText.setText(data.getString("phone"));
                        fragment.navNameText.setText(data.getString("name"));
                        fragment.navEmailText.setText(data.getString("email"));
                        // Static copies that stay readable after this fragment's view is gone.
                        DashboardFragment.userName = data.getString("name");
                        DashboardFragment.userEmail = data.getString("email");

                        // Case-insensitive match of user_type to a display label; an unlisted type
                        // leaves userTypeText unchanged.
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

                        // Both images load the same profile path under imageBaseUrl, and
                        // dontAnimate turns off Glide's load transition.
                        Glide.with(fragment.requireContext())
                                .load(DashboardFragment.imageBaseUrl + "/" + data.getString("profile"))
                                .dontAnimate().into(fragment.navProfileImage);

                        Glide.with(fragment.requireContext())
                                .load(DashboardFragment.imageBaseUrl + "/" + data.getString("profile"))
                                .dontAnimate().into(fragment.profileImage);

                        // A missing key here throws JSONException and jumps to the catch before
                        // the dialog and the banners step.
                        boolean userStatus = data.getBoolean("user_status");
                        String message = data.getString("msg");
                        String whatsapp = data.getString("whatsapp");

                        // A false user_status opens InfoBannerDialog with the server message and
                        // whatsapp value as arguments, on every reply that carries it.
                        if (!userStatus) {
                            InfoBannerDialog infoBannerDialog = new InfoBannerDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("arg_msg", message);
                            bundle.putString("arg_whatsapp", whatsapp);
                            infoBannerDialog.setArguments(bundle);
                            infoBannerDialog.show(fragment.requireActivity().getSupportFragmentManager(), "InfoBannerDialog");
                        }
                    }

                    // banners may be an object of objects or an array of objects, and each item's
                    // "banner" path is appended to imageBaseUrl. Any other type leaves the list
                    // empty, which clears the slider.
                    fragment.bannerList.clear();
                    Object banners = json.get("banners");
                    String imgURL;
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
                    // notify and orderDisplayDelay are stored as strings for the ticker step. The
                    // regex strips HTML tags from the notice, so "<b>Hi</b>" becomes "Hi".
                    JSONObject notice = json.getJSONObject("notice");
                    fragment.notifyFlag = notice.getString("notify");
                    fragment.orderDelay = notice.getString("orderDisplayDelay");
                    String noticeText = notice.getString("notice").replaceAll("<[^>]*>", "");
                    fragment.noticeText.setText(noticeText);
                    // A missing m_banking key throws before the clear, so the grid keeps its old
                    // items; otherwise it is rebuilt in place and redrawn.
                    JSONArray bankingArray = json.getJSONArray("m_banking");
                    fragment.bankingList.clear();
                    for (int i = 0; i < bankingArray.length(); ++i) {
                        JSONObject bankingItem = bankingArray.getJSONObject(i);
                        MBankingModel model = new MBankingModel();
                        model.name = bankingItem.getString("name");
                        model.logo = bankingItem.getString("logo");
                        fragment.bankingList.add(model);
                    }
                    fragment.bankingAdapter.notifyDataSetChanged();
                    // Set only on a true status; a missing key throws and skips the
                    // dashboard_notice step.
                    JSONObject settings = json.getJSONObject("settings");
                    fragment.termsUrl = settings.getString("terms");
                    fragment.privacyUrl = settings.getString("privacy");
                    fragment.noWayUrl = settings.getString("noway");
                    JSONObject dashboardNotice = json.getJSONObject("dashboard_notice");
                    String dashboardNoticeText = dashboardNotice.getString("notice");
                    fragment.packageNotice = dashboardNotice.getString("package_notice");
                    // read but unused
                    dashboardNotice.getString("rate_notice");

                    // The flag defaults to true, so the notice dialog appears on the first
                    // successful fetch and then stays hidden until preferences are cleared. The
                    // logout success in DashboardListener clears them all.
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
                // With 18 seeds and a list that held 25, clearing leaves 18, so an index of 22
                // becomes 22 % 18 = 4.
                fragment.orderIndex %= fragment.orderList.size();
                for (int i = 0; i < progressOrders.length(); i++) {
                    JSONObject obj = progressOrders.getJSONObject(i);
                    // optString does not throw on a missing user or product, so every array item
                    // still adds an entry.
                    String user = obj.optString("user");
                    String product = obj.optString("product");
                    fragment.orderList.add(new OrderModel(user, product));

                }
                // A reply that never carried a notice leaves notifyFlag null: no ticker then.
                if ("yes".equals(fragment.notifyFlag)) {
                    // The value is in seconds: OrderTicker multiplies it by 1000, so "5" gives
                    // a 5000 ms gap. A non-integer string throws NumberFormatException, which the
                    // JSONException catch does not handle.
                    int delaySeconds = Integer.parseInt(fragment.orderDelay);
                    // Removing the old runnable first keeps a single ticker chain. Without it,
                    // each resume would add another chain, each advancing orderIndex and showing
                    // its own toasts.
                    if (fragment.tickerRunnable != null) {
                        fragment.handler.removeCallbacks(fragment.tickerRunnable);
                    }
                    // Posted with no delay, so the first toast shows at once.
                    fragment.tickerRunnable = new OrderTicker(this.fragment, delaySeconds);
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

    /**
     * GET request for the dashboard with a null body; Volley parses the reply as a JSONObject
     * before the listener gets it.
     */
    static class DashboardRequest extends JsonObjectRequest {
        public final DashboardFragment fragment;

        public DashboardRequest(DashboardFragment fragment, String url, Response.Listener<JSONObject> listener, DashboardListener errorListener) {
            super(Request.Method.GET, url, null, listener, errorListener);
            this.fragment = fragment;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // Same header build as DashboardFragment.LogoutRequest: a fresh map, with the builder seeded with
            // "Bearer ", filled under Authorization.
            HashMap headers = new HashMap();
            StringBuilder builder = new StringBuilder("Bearer ");
            TextUtil.putHeader(fragment.prefManager, builder, headers, "Authorization");
            return headers;
        }
    }

    /**
     * Self-rescheduling runnable: each run shows one entry and posts itself again after
     * delaySeconds. The chain stops when the fragment is not added, when the list is empty, or
     * when its callbacks are removed from handler.
     */
    static class OrderTicker implements Runnable {
        public final DashboardFragment fragment;
        public final int delaySeconds;

        public OrderTicker(DashboardFragment fragment, int delaySeconds) {
            this.fragment = fragment;
            this.delaySeconds = delaySeconds;
        }

        @Override
        public final void run() {
            // A fragment no longer added (after Home or a logout) has no context: the chain ends here.
            if (!fragment.isAdded()) return;

            // An empty list also ends the chain, since nothing is reposted.
            if (fragment.orderList.isEmpty()) return;
            OrderModel order = fragment.orderList.get(fragment.orderIndex);
            StringBuilder builder = new StringBuilder().append(order.user).append(" just ordered ");
            String message = TextUtil.appendAndBuild(order.product, "!", builder);

            // Inflate the layout manually
            LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
            // Inflated with no parent because the toast owns the view; a fresh toast and view are
            // built on each run.
            View toastView = inflater.inflate(R.layout.custom_toast, null);

            TextView toastMessage = toastView.findViewById(R.id.toastMessage);
            toastMessage.setText(message);

            // The custom view is placed full width at the top of the screen with no offset.
            Toast toast = new Toast(fragment.requireContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.show();

            // Wraps to 0 after the last entry, e.g. index 17 of 18 goes to 0. A fetch that shortens
            // the list brings the index back inside it.
            fragment.orderIndex = (fragment.orderIndex + 1) % fragment.orderList.size();

            // The delay is multiplied in int arithmetic; a delay of 0 queues the next run at once.
            fragment.handler.postDelayed(this, delaySeconds * 1000);
        }
    }
}
