package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's state: accounts (seeded from data/accounts.json), their tokens, every money
 * movement (history), the notifications each one leaves, and uploaded images.
 */
public final class Store {

    public static final class Account {
        public int id;
        public int parentId;
        public String name, phone, email, password, pin, type, country, nid, address, profile, fcmToken;
        public double balance;
        /** false while an account waits for approval, or when it is blocked. */
        public boolean active = true;
        public final List<String> tokens = new ArrayList<>();
    }

    private final StubServer server;
    public final List<Account> accounts = new ArrayList<>();
    /** Every money movement: {id, account_id, title, amount, status, date, details}. */
    public final List<JSONObject> history = new ArrayList<>();
    /** Per account id: {title, message, time}, newest last. */
    public final Map<Integer, List<JSONObject>> notifications = new HashMap<>();
    /** Uploaded images by path. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** The agents' group chat: group_id, group_name and is_active (the admins' switch: 0 = off). */
    public JSONObject group;

    Store(StubServer server) {
        this.server = server;
        JSONArray seed = (JSONArray) server.data("accounts");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject o = seed.optJSONObject(i);
            Account a = add(o.optString("name"), o.optString("phone"), o.optString("password"), o.optString("pin"), o.optString("type", "user"));
            a.email = o.optString("email", null);
            a.country = o.optString("country", null);
            a.nid = o.optString("nid", null);
            a.profile = o.optString("profile", null);
            a.balance = o.optDouble("balance", 0);
            a.active = o.optBoolean("active", true);
        }
    }

    public Account add(String name, String phone, String password, String pin, String type) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.name = name;
        a.phone = phone;
        a.password = password;
        a.pin = pin;
        a.type = type;
        accounts.add(a);
        return a;
    }

    public Account byPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone != null && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    public Account byId(int id) {
        return id >= 1 && id <= accounts.size() ? accounts.get(id - 1) : null;
    }

    public Account byToken(String token) {
        for (Account a : accounts) {
            if (a.tokens.contains(token)) {
                return a;
            }
        }
        return null;
    }

    /** A new session token for the account. */
    public String login(Account a) {
        String token = UUID.randomUUID().toString();
        a.tokens.add(token);
        return token;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** Records a money movement in history and leaves the account a notification of it. */
    public JSONObject record(Account a, String title, double amount, String status, JSONObject details) {
        JSONObject entry = StubServer.obj("id", history.size() + 1, "account_id", a.id, "title", title,
                "amount", amount, "status", status, "date", now(), "details", details);
        history.add(entry);
        notify(a, title, title + " of " + amount + " BDT: " + status);
        server.log("account " + a.id + ": " + title + " " + amount + " (" + status + "), balance " + a.balance);
        return entry;
    }

    public void notify(Account a, String title, String message) {
        notifications.computeIfAbsent(a.id, k -> new ArrayList<>())
                .add(StubServer.obj("title", title, "message", message, "time", now()));
    }
}
