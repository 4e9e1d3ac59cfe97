package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The dashboard: the account's data with the catalog around it, and logout. */
final class DashboardRoutes {
    /** How many of the latest money movements join the order ticker. */
    private static final int RECENT_ORDERS = 5;

    DashboardRoutes(StubServer server) {
        server.route("DashboardFragment/data", call -> {
            Store.Account account = call.account();
            JSONObject support = (JSONObject) server.data("dashboard_support");
            JSONObject data = StubServer.obj("balance", account.balance, "name", account.name,
                    "phone", account.phone, "email", account.email == null ? "" : account.email,
                    "user_type", account.type, "profile", account.profile == null ? "" : account.profile,
                    "user_status", account.active, "msg", account.active ? "" : support.getString("inactive_msg"),
                    "whatsapp", support.getString("whatsapp"));
            JSONObject settings = (JSONObject) server.data("settings");
            JSONObject links = StubServer.obj("terms", settings.getString("terms"),
                    "privacy", settings.getString("privacy"), "noway", settings.getString("noway"));
            // The ticker shows the catalog's orders, then the latest money movements of every account.
            JSONArray orders = (JSONArray) server.data("orders");
            List<JSONObject> history = server.store.history;
            for (int i = Math.max(0, history.size() - RECENT_ORDERS); i < history.size(); i++) {
                JSONObject entry = history.get(i);
                orders.put(StubServer.obj("user", server.store.byId(entry.getInt("account_id")).name,
                        "product", entry.getString("title")));
            }
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", data,
                    "banners", server.data("banners"), "notice", server.data("notice"),
                    "m_banking", server.data("m_banking"), "settings", links,
                    "dashboard_notice", server.data("dashboard_notice"), "orders", orders));
        });
        server.route("DashboardFragment/safeLogout", call -> {
            Store.Account account = call.account();
            // Only the session of this request ends; other devices stay signed in.
            account.tokens.remove(call.token());
            server.log("account " + account.id + " logged out");
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Logged out"));
        });
    }
}
