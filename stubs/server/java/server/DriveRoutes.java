package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drive packages: each operator's regular or drive packages, the purchase dialog's account header,
 * and the purchase, debited from the balance.
 */
final class DriveRoutes {
    private static final String[] OPERATORS = {"Robi", "Grammen", "Banglalink", "Airtel"};

    DriveRoutes(StubServer server) {
        JSONObject packages = (JSONObject) server.data("drive_packages");
        for (String operator : OPERATORS) {
            server.route(operator + "/packages", call -> {
                call.account();
                boolean regular = Boolean.parseBoolean(call.query.get("isRegular"));
                JSONArray all = packages.getJSONArray(operator);
                JSONArray list = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getBoolean("regular") == regular) {
                        list.put(all.getJSONObject(i));
                    }
                }
                return StubServer.Reply.ok(StubServer.obj("status", true, "data", list));
            });
        }
        server.route("DrivePurchase/data", call -> {
            Store.Account account = call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", StubServer.obj("balance", account.balance,
                    "name", account.name, "profile", account.profile == null ? "" : account.profile)));
        });
        server.route("DrivePurchase/drivePurchase", server.once(call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            JSONObject pack = null;
            String operator = null;
            for (String name : OPERATORS) {
                JSONArray all = packages.getJSONArray(name);
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getInt("id") == body.optInt("package_id")) {
                        pack = all.getJSONObject(i);
                        operator = name;
                    }
                }
            }
            String number = body.optString("number");
            if (pack == null) {
                return StubServer.Reply.refused("errors", "Unknown package.");
            }
            double price = pack.getInt("price") - pack.getInt("discount");
            if (!number.matches("\\d{11}")) {
                return StubServer.Reply.refused("errors", "Number must be 11 digits.");
            }
            if (body.optDouble("amount") != price) {
                return StubServer.Reply.refused("errors", "The amount does not match the package price.");
            }
            if (account.balance < price) {
                return StubServer.Reply.refused("errors", "Insufficient balance.");
            }
            account.balance -= price;
            server.store.record(account, operator + " Package", price, "success",
                    StubServer.obj("package", pack.getString("title"), "number", number));
            return StubServer.Reply.ok(StubServer.obj("status", true, "message",
                    pack.getString("title") + " sent to " + number + "."));
        }));
    }
}
