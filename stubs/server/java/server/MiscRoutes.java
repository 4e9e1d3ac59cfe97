package server;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The other screens: company details (data/company.json), the complain screen's support handles
 * (data/support.json), the profile and its update, and bill payment (billers in data/billers.json).
 */
final class MiscRoutes {
    MiscRoutes(StubServer server) {
        server.route("CompanyActivity/company", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("company")));
        });
        server.route("Complain/support", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("support")));
        });
        server.route("Profile/profileData", call -> {
            Store.Account account = call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", StubServer.obj("name", account.name,
                    "phone", account.phone, "email", text(account.email), "address", text(account.address))));
        });
        server.route("Profile/updateProfile", call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            String name = body.optString("name").trim();
            String email = body.optString("email").trim();
            if (name.isEmpty()) {
                return StubServer.Reply.refused("errors", "The name is required");
            }
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StubServer.Reply.refused("errors", "The email is not valid");
            }
            for (Store.Account other : server.store.accounts) {
                if (other != account && email.equalsIgnoreCase(other.email)) {
                    return StubServer.Reply.refused("errors", "The email is already taken");
                }
            }
            account.name = name;
            account.email = email.isEmpty() ? null : email;
            account.address = body.optString("address").trim();
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Profile updated"));
        });
        server.route("PayBill/billers", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("billers")));
        });
        server.route("PayBill/payBill", call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            JSONObject biller = null;
            JSONArray billers = (JSONArray) server.data("billers");
            for (int i = 0; i < billers.length(); i++) {
                if (billers.getJSONObject(i).getInt("id") == body.optInt("biller_id")) {
                    biller = billers.getJSONObject(i);
                }
            }
            String number = body.optString("bill_number").trim();
            double amount = body.optDouble("amount", 0);
            if (biller == null) {
                return StubServer.Reply.refused("errors", "Select a biller");
            }
            if (number.isEmpty()) {
                return StubServer.Reply.refused("errors", "The bill number is required");
            }
            if (!(amount > 0)) {
                return StubServer.Reply.refused("errors", "Enter a valid amount");
            }
            if (amount > account.balance) {
                return StubServer.Reply.refused("errors", "Insufficient balance");
            }
            account.balance -= amount;
            server.store.record(account, "Bill Payment", amount, "success",
                    StubServer.obj("Biller", biller.getString("name"), "Bill No", number));
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Bill paid to " + biller.getString("name")));
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

}
