package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolix.topup.auth.LoginActivity;
import com.ixnolix.topup.extras.InfoBannerDialog;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.screens.CalculatorActivity;
import com.ixnolix.topup.screens.ChatActivity;
import com.ixnolix.topup.screens.DevActivity;
import com.ixnolix.topup.screens.MobileBanking;
import com.ixnolix.topup.screens.Recharge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/**
 * The main screen: the dashboard, the bottom navigation, logout and session expiry, and the push
 * token; the calculator and the developer contacts it opens.
 */
public class MainScreenTest extends AppTestBase {
    private MainActivity activity;

    private DashboardFragment dashboard() {
        return (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    /** Opens the main screen and waits until the dashboard shows the server's answer. */
    private DashboardFragment openDashboard() {
        activity = launch(MainActivity.class);
        waitFor("the dashboard", () -> dashboard() != null && dashboard().balanceText.length() > 0
                && !dashboard().loading.isShowing());
        return dashboard();
    }

    @Test
    public void dashboardShowsTheAccountAndOpensItsServices() throws Exception {
        Store.Account account = signIn();
        DashboardFragment dashboard = openDashboard();

        assertEquals("5000.0", dashboard.balanceText.getText().toString());
        assertEquals(account.name, dashboard.nameText.getText().toString());
        assertEquals(account.phone, dashboard.phoneText.getText().toString());
        assertEquals("Agent", dashboard.userTypeText.getText().toString());
        assertEquals(account.email, dashboard.navEmailText.getText().toString());
        assertEquals(((JSONArray) server.data("banners")).length(), dashboard.bannerSlider.getChildCount());
        assertFalse(dashboard.noticeText.getText().toString().contains("<"));
        // the order ticker: the app's own entries and the server's orders
        assertEquals(18 + ((JSONArray) server.data("orders")).length(), dashboard.orderList.size());
        assertTrue(dashboard.tickerRunnable != null);
        // the one-time notice, not shown again
        assertTrue(dashboard.messageDialog.isShowing());
        assertEquals("Notice", dashboard.messageDialog.titleView.getText().toString());
        assertFalse(new SharedPreferenceManager(context()).preferences.getBoolean("showNoticeDialog", true));
        dashboard.messageDialog.closeButton.performClick();
        assertFalse(dashboard.messageDialog.isShowing());

        // the mobile-banking grid: a row opens its transfer screen
        JSONArray banking = (JSONArray) server.data("m_banking");
        assertEquals(banking.length(), dashboard.bankingAdapter.getItemCount());
        RecyclerView grid = dashboard.bankingRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent service = waitForStart(activity, MobileBanking.class);
        assertEquals(banking.getJSONObject(1).getString("name"), service.getStringExtra("service"));

        // a service button
        click(activity, R.id.dashRecharge);
        waitForStart(activity, Recharge.class);
    }

    @Test
    public void blockedAccountSeesTheBannerThatLeadsToSupport() throws Exception {
        Store.Account account = signIn();
        account.active = false;
        openDashboard();

        waitFor("the banner", () -> activity.getSupportFragmentManager().findFragmentByTag("InfoBannerDialog") != null);
        InfoBannerDialog banner = (InfoBannerDialog) activity.getSupportFragmentManager().findFragmentByTag("InfoBannerDialog");
        JSONObject support = (JSONObject) server.data("dashboard_support");
        assertEquals(support.getString("inactive_msg"),
                ((TextView) banner.requireView().findViewById(R.id.tvMessage)).getText().toString());
        banner.requireView().findViewById(R.id.btnWhatsApp).performClick();
        waitForStart(activity, ChatActivity.class);
    }

    @Test
    public void bottomNavigationOpensTheLinksFromTheSettingsAndTheDashboard() throws Exception {
        signIn();
        DashboardFragment first = openDashboard();
        waitFor("the settings", () -> activity.webLink != null);
        JSONObject settings = (JSONObject) server.data("settings");
        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);

        nav.setSelectedItemId(R.id.navigation_youtube);
        Intent youtube = next(activity);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube://" + settings.getString("youtube"), youtube.getDataString());

        nav.setSelectedItemId(R.id.navigation_external);
        assertEquals(settings.getString("link"), next(activity).getDataString());

        nav.setSelectedItemId(R.id.navigation_home);
        waitFor("a new dashboard", () -> dashboard() != first && dashboard().balanceText.length() > 0);
        assertEquals("5000.0", dashboard().balanceText.getText().toString());
        // the replaced dashboard's order ticker ends rather than failing without a context
        idle(6000);
        assertFalse(first.isAdded());
    }

    @Test
    public void drawerLogoutEndsTheSessionAndReturnsToLogin() {
        Store.Account account = signIn();
        DashboardFragment dashboard = openDashboard();

        click(activity, R.id.menuButton);
        // Robolectric does not draw, so the drawer's slide is stepped here as a frame would.
        waitFor("the drawer", () -> {
            dashboard.drawerLayout.computeScroll();
            return dashboard.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        assertEquals(5, dashboard.navMenuContainer.getChildCount());
        assertEquals(account.name, dashboard.navNameText.getText().toString());
        dashboard.navMenuContainer.getChildAt(3).performClick();
        waitForStart(activity, LoginActivity.class);
        assertTrue(account.tokens.isEmpty());
        assertEquals("", new SharedPreferenceManager(context()).getAuthToken());
        assertTrue(activity.isFinishing());
        assertTrue(server.requests.contains("GET DashboardFragment/safeLogout"));
    }

    @Test
    public void calculatorFromTheDashboardGivesTheResultOrAsksForTwoNumbers() {
        signIn();
        openDashboard();
        click(activity, R.id.dashCalculator);
        CalculatorActivity calculator = launch(CalculatorActivity.class, waitForStart(activity, CalculatorActivity.class));

        type(calculator, R.id.calculator_first, "7.5");
        type(calculator, R.id.calculator_second, "2");
        click(calculator, R.id.calculator_subtract);
        assertEquals("5.5", calculator.resultText.getText().toString());
        click(calculator, R.id.calculator_divide);
        assertEquals("3.75", calculator.resultText.getText().toString());

        type(calculator, R.id.calculator_second, "");
        click(calculator, R.id.calculator_multiply);
        assertEquals("Enter two numbers", calculator.resultText.getText().toString());
    }

    @Test
    public void developerRowOpensTheContactsWhoseButtonsStartTheirLinks() {
        signIn();
        DashboardFragment dashboard = openDashboard();
        dashboard.navMenuContainer.getChildAt(4).performClick();
        DevActivity dev = launch(DevActivity.class, waitForStart(activity, DevActivity.class));

        int[] buttons = {R.id.dev_messenger, R.id.dev_telegram, R.id.dev_whatsapp, R.id.dev_youtube};
        String[] links = {"fb-messenger://user/", "https://t.me/", "https://api.whatsapp.com/send?phone=+88",
                "https://www.youtube.com/@example-channel"};
        for (int i = 0; i < buttons.length; i++) {
            click(dev, buttons[i]);
            Intent link = next(dev);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(links[i], link.getDataString());
        }
    }

    @Test
    public void expiredSessionShowsTheServerMessageAndItsCloseGoesToLogin() {
        Store.Account account = signIn();
        account.tokens.clear();
        activity = launch(MainActivity.class);

        waitFor("the session dialogs", () -> dashboard() != null && dashboard().messageDialog.isShowing()
                && activity.responseMessage.isShowing());
        DashboardFragment dashboard = dashboard();
        assertEquals("Unauthenticated.", dashboard.messageDialog.titleView.getText().toString());
        String session = "Your session has expired. Please log in again.";
        assertEquals(session, dashboard.messageDialog.subtitleView.getText().toString());
        assertEquals(session, activity.responseMessage.subtitleView.getText().toString());
        assertTrue(ShadowToast.showedToast(session));
        assertEquals("", dashboard.balanceText.getText().toString());

        dashboard.messageDialog.closeButton.performClick();
        waitForStart(activity, LoginActivity.class);
        assertEquals("", new SharedPreferenceManager(context()).getAuthToken());
    }

    @Test
    public void returningToTheMainScreenStartsNoNewRequestQueue() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor("the dashboard and the push token", () -> dashboard().balanceText.length() > 0
                && !dashboard().loading.isShowing() && server.requests.contains("PUT MainActivity/token"));
        long dispatchers = volleyDispatchers();
        controller.pause().resume();
        waitFor("the second round", () -> server.requests.stream().filter(r -> r.equals("GET DashboardFragment/data")
                || r.equals("PUT MainActivity/token") || r.equals("GET MainActivity/extras")).count() == 6);
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void dashboardReplyMissingAKeyClosesTheLoading() {
        signIn();
        server.route("DashboardFragment/data", call -> StubServer.Reply.ok(StubServer.obj("status", false, "message", "Account under review")));
        activity = launch(MainActivity.class);
        waitFor("the reply", () -> server.requests.contains("GET DashboardFragment/data") && !dashboard().loading.isShowing());
        assertEquals("", dashboard().balanceText.getText().toString());
    }

    @Test
    public void pushTokenReachesTheServer() {
        Store.Account account = signIn();
        activity = launch(MainActivity.class);

        waitFor("the push token", () -> account.fcmToken != null);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), account.fcmToken);
        assertTrue(server.requests.contains("PUT MainActivity/token"));
    }
}
