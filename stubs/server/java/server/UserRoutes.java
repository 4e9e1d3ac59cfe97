package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Users and notifications: adding a user under the caller, the users the caller added, and the
 * caller's notifications (the Store leaves one for each money movement).
 */
final class UserRoutes {
    /** Levels from the lowest up: an account may only add levels below its own. */
    private static final List<String> LEVELS = List.of("user", "retailer", "dgm", "subAdmin");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final StubServer server;

    UserRoutes(StubServer server) {
        this.server = server;
        server.route("AddUser/createAccountTwo", this::addUser);
        server.route("MyUser/myUsers", this::myUsers);
        server.route("NotificationsActivity/notifications", this::notifications);
    }

    private StubServer.Reply addUser(StubServer.Call call) throws Exception {
        Store.Account creator = call.account();
        JSONObject body = call.json();
        String name = body.optString("name").trim();
        String email = body.optString("email").trim();
        String phone = body.optString("phone").trim();
        String nid = body.optString("nid_passport").trim();
        String level = body.optString("level");
        String pin = body.optString("pin_code");
        String password = body.optString("password");
        JSONObject errors = new JSONObject();
        if (name.isEmpty()) {
            errors.put("name", new JSONArray().put("The name field is required."));
        }
        if (!EMAIL.matcher(email).matches()) {
            errors.put("email", new JSONArray().put("The email must be a valid email address."));
        }
        if (phone.isEmpty()) {
            errors.put("phone", new JSONArray().put("The phone field is required."));
        }
        if (nid.isEmpty()) {
            errors.put("nid_passport", new JSONArray().put("The nid passport field is required."));
        }
        for (Store.Account a : server.store.accounts) {
            if (a.email != null && a.email.equalsIgnoreCase(email)) {
                errors.put("email", new JSONArray().put("The email has already been taken."));
            }
            if (phone.equals(a.phone)) {
                errors.put("phone", new JSONArray().put("The phone has already been taken."));
            }
            if (nid.equals(a.nid)) {
                errors.put("nid_passport", new JSONArray().put("The nid passport has already been taken."));
            }
        }
        if (!pin.matches("\\d{4}")) {
            errors.put("pin_code", new JSONArray().put("The pin code must be 4 digits."));
        }
        if (password.length() < 6) {
            errors.put("password", new JSONArray().put("The password must be at least 6 characters."));
        }
        if (errors.length() > 0) {
            return StubServer.Reply.refused("errors", errors);
        }
        int rank = LEVELS.indexOf(level);
        if (rank < 0 || rank >= LEVELS.indexOf(creator.type)) {
            return StubServer.Reply.refused(
                    "level_error", "You can not add a " + (level.isEmpty() ? "user without a level" : level + " account") + ".");
        }
        Store.Account user = server.store.add(name, phone, password, pin, level);
        user.email = email;
        user.country = body.optString("country", null);
        user.nid = nid;
        user.parentId = creator.id;
        user.profile = "avatar.png";
        server.log("account " + creator.id + " added account " + user.id + " (" + level + ")");
        return StubServer.Reply.ok(StubServer.obj("status", true, "message", "User created successfully."));
    }

    private StubServer.Reply myUsers(StubServer.Call call) {
        Store.Account me = call.account();
        JSONArray data = new JSONArray();
        for (Store.Account a : server.store.accounts) {
            if (a.parentId == me.id) {
                data.put(StubServer.obj("id", a.id, "name", a.name, "email", a.email == null ? "" : a.email,
                        "phone", a.phone, "profile", a.profile == null ? "" : a.profile));
            }
        }
        return StubServer.Reply.ok(StubServer.obj("status", true, "data", data));
    }

    private StubServer.Reply notifications(StubServer.Call call) {
        Store.Account me = call.account();
        if (!"com.ixnolix.topup".equals(call.headers.get("code-key"))) {
            return StubServer.Reply.of(403, StubServer.obj("message", "Unknown app."));
        }
        List<JSONObject> list = new ArrayList<>(server.store.notifications.getOrDefault(me.id, List.of()));
        // Newest first.
        Collections.reverse(list);
        return StubServer.Reply.ok(StubServer.obj("status", true, "data", new JSONArray(list)));
    }
}
