package com.ixnolix.topup.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.ixnolix.topup.MainActivity;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.MobileBankingAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.MBankingModel;
import com.ixnolix.topup.model.OrderModel;
import com.ixnolix.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Dashboard screen. It resolves its endpoints from native strings, builds the drawer menu and
 * service buttons, and loads account data, banners, notices and the order ticker from one
 * dashboard request.
 */
public class DashboardFragment extends Fragment {

    /**
     * Created with the constructing thread's looper. The order ticker posts and removes its
     * runnable here.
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
     * Next entry the ticker shows. It wraps with the list size.
     */
    public int orderIndex = 0;
    public Runnable tickerRunnable;
    public ImageSlider bannerSlider;
    public ArrayList<SlideModel> bannerList;
    public TextView balanceText, userTypeText, nameText, phoneText;
    public DrawerLayout drawerLayout;
    public ImageView menuButton;
    public LinearLayout navMenuContainer;
    public TextView noticeText;
    public static String userName, userEmail;
    public TextView navNameText, navEmailText, navPhoneText;
    public CircleImageView profileImage, navProfileImage;
    public Loading loading;
    public String dashBoardUrl, logoutUrl, notifyFlag, termsUrl, privacyUrl, noWayUrl,
            packageNotice, orderDelay;
    public SharedPreferenceManager prefManager;

    public ResponseMsg messageDialog;
    public ArrayList<MBankingModel> bankingList;
    public MobileBankingAdapter bankingAdapter;
    public RecyclerView bankingRecycler;
    /**
     * Static, so the last decrypted value is shared by every instance and read by the response
     * handler and the adapter.
     */
    public static String imageBaseUrl;

    static {
        System.loadLibrary("native-lib");
    }

    public DashboardFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // The native string must split on ':' into exactly three parts. The first two go to
        // Base.decrypt and the third is appended as the path. Any other shape leaves dashBoardUrl
        // null.
        String getBookingUrl = data();
        String[] bookingParts = getBookingUrl.split(":");
        if (bookingParts.length == 3) {
            String getBookingUrWalletlBaseUrl = Base.decrypt(bookingParts[0], bookingParts[1]);
            dashBoardUrl = getBookingUrWalletlBaseUrl + bookingParts[2];
        }

        String getlogout = safeLogout();
        String[] logoutParts = getlogout.split(":");
        // Same three-part rule as the dashboard URL; otherwise logoutUrl stays null.
        if (logoutParts.length == 3) {
            String logoutBaseUrl = Base.decrypt(logoutParts[0], logoutParts[1]);
            logoutUrl = logoutBaseUrl + logoutParts[2];
        }

        String get = icon();
        String[] iconParts = get.split(":");
        // The icon string takes exactly two parts and has no path. Any other shape leaves
        // imageBaseUrl at its previous static value.
        if (iconParts.length == 2) {
            imageBaseUrl = Base.decrypt(iconParts[0], iconParts[1]);
        }

        // Both must exist before fetchDashboard runs, since it shows loading and its request reads
        // prefManager for the header.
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

        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        // The drawer header is taken as the first child, and the nav text and image views are
        // looked up inside it.
        View headerView = navigationView.getHeaderView(0);
        navNameText = headerView.findViewById(R.id.nav_name_text);
        navPhoneText = headerView.findViewById(R.id.nav_phone_text);
        navProfileImage = headerView.findViewById(R.id.nav_profile_image);
        navEmailText = headerView.findViewById(R.id.nav_emai_text);
        navMenuContainer = headerView.findViewById(R.id.nav_menu_container);
        // Each action code here reaches both the click and the long-click listener. Call order
        // sets row order in the container.
        addMenuItem(R.drawable.baseline_perm_contact_calendar_24, 0, "About Company");
        addMenuItem(R.drawable.baseline_menu_book_24, 1, "Terms & Condition ");
        addMenuItem(R.drawable.baseline_privacy_tip_24, 2, "Privacy Policy");
        addMenuItem(R.drawable.baseline_logout_24, 3, "Logout");
        addMenuItem(R.drawable.dash_icon_developer, 4, "Developer");

        bannerList = new ArrayList<>();

        // A marquee only scrolls while the view is selected, and selection is set 1000 ms later.
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSingleLine(true);
        noticeText.setMarqueeRepeatLimit(-1);
        noticeText.setFocusable(true);
        noticeText.setFocusableInTouchMode(true);
        noticeText.setHorizontallyScrolling(true);
        noticeText.postDelayed(() -> noticeText.setSelected(true), 1000);

        // The adapter receives imageBaseUrl at construction, so the icon string must be decrypted
        // above first. Items arrive later from the dashboard response.
        bankingList = new ArrayList<>();
        bankingAdapter = new MobileBankingAdapter(requireContext(), bankingList, imageBaseUrl, new DashboardListener(this, 3));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        bankingRecycler.setLayoutManager(gridLayoutManager);
        bankingRecycler.setItemViewCacheSize(13);
        bankingRecycler.setAdapter(bankingAdapter);

        // Each view gets a distinct action code for DashboardClickListener, from 0 to 17. Code 3
        // goes to the menu button.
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

        // Seed entries for the ticker. They are shuffled once here, while orders from the response
        // are appended afterwards without shuffling.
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
        Collections.shuffle(orderList);
        seedCount = orderList.size();
        return view;
    }

    /**
     * Inflates one drawer row with the given icon and title into navMenuContainer. Click and long
     * click share the same action code.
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
        Request bookingsRequest = new DashboardFragment$3(this, dashBoardUrl,
                new DashboardFragment$2(this),
                new DashboardListener(this, 0));
        bookingsRequest.setShouldCache(false);
        if (isAdded() && getContext() != null) {
            // The main screen's one queue, so returning to it starts no new one.
            RequestQueue requestQueue = ((MainActivity) requireActivity()).queue;
            requestQueue.add(bookingsRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Each returns a ':'-separated string that is split and decrypted during view setup.
     */
    private native String data();
    private native String icon();
    private native String safeLogout();
}
