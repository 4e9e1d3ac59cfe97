package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

/**
 * Money out of the wallet: mobile and global recharge, send money, remittance, bank transfer and
 * mobile banking. Each debits the caller's balance and records the movement; refusals are status false.
 */
final class MoneyRoutes {
    private final StubServer server;

    MoneyRoutes(StubServer server) {
        this.server = server;
        server.route("Recharge/rechargeRequest", server.once(call -> recharge(call.account(), call.json())));
        server.route("GlobalRecharge/loadOperators", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("global_operators")));
        });
        server.route("GlobalRecharge/globalRecharge", server.once(call -> globalRecharge(call.account(), call.json())));
        server.route("SendMoney/sendMoney", server.once(call -> sendMoney(call.account(), call.json())));
        server.route("RemittanceActivity/loadRemittance", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("remittance_countries")));
        });
        server.route("RemittanceActivity/sendRemittance", server.once(call -> remittance(call.account(), call.json())));
        server.route("BankTransfer/loadBanks", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("banks")));
        });
        server.route("BankTransfer/bankTransfer", server.once(call -> bankTransfer(call.account(), call.json())));
        server.route("MobileBanking/mBankTransfer", server.once(call -> mobileBanking(call.account(), call.json())));
    }

    private StubServer.Reply recharge(Store.Account account, JSONObject body) {
        String number = body.optString("number").trim();
        String operator = body.optString("operator");
        String type = body.optString("type");
        JSONObject found = find((JSONArray) server.data("mobile_operators"), "name", operator);
        if (found == null) {
            return StubServer.Reply.refused("errors", "Unknown operator");
        }
        if (!number.matches("\\d{11}") || !startsWithAny(number, found.optJSONArray("prefixes"))) {
            return StubServer.Reply.refused("errors", "The number is not an 11-digit " + operator + " number");
        }
        if (!Arrays.asList("Prepaid", "Postpaid", "Skitto").contains(type)) {
            return StubServer.Reply.refused("errors", "Unknown type " + type);
        }
        double amount = amount(body.optString("amount"));
        String refused = debit(account, amount);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        server.store.record(account, "Mobile Recharge", amount, "success",
                StubServer.obj("number", number, "operator", operator, "type", type));
        return done("Recharge of " + money(amount) + " BDT to " + number + " (" + operator + " " + type + ") done.", account);
    }

    private StubServer.Reply globalRecharge(Store.Account account, JSONObject body) {
        String number = body.optString("number").trim().replace("+", "");
        JSONObject found = find((JSONArray) server.data("global_operators"), "code", body.optString("operator"));
        if (found == null) {
            return StubServer.Reply.refused("errors", "Unknown operator");
        }
        if (!number.startsWith(found.optString("prefix"))) {
            return StubServer.Reply.refused("errors", "The number is not a " + found.optString("name") + " number");
        }
        double amount = amount(body.optString("amount"));
        double cost = Math.round(amount * found.optDouble("rate") * 100) / 100.0;
        String refused = debit(account, cost);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        server.store.record(account, "Global Recharge", cost, "success", StubServer.obj("number", number,
                "country", found.optString("country"), "operator", found.optString("name"), "amount", money(amount)));
        return done("Recharge of " + money(amount) + " to +" + number + " (" + found.optString("name") + ") done for "
                + money(cost) + " BDT.", account);
    }

    private StubServer.Reply sendMoney(Store.Account account, JSONObject body) {
        String phone = body.optString("ac_number").trim();
        Store.Account receiver = server.store.byPhone(phone);
        if (receiver == null) {
            return StubServer.Reply.refused("errors", "No account with number " + phone);
        }
        if (receiver == account) {
            return StubServer.Reply.refused("errors", "You cannot send money to yourself");
        }
        double amount = amount(body.optString("amount"));
        String refused = debit(account, amount);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        receiver.balance += amount;
        server.store.record(account, "Send Money", amount, "success", StubServer.obj("to", receiver.phone));
        server.store.record(receiver, "Received Money", amount, "success", StubServer.obj("from", account.phone));
        return done("Sent " + money(amount) + " BDT to " + receiver.phone + ".", account);
    }

    private StubServer.Reply remittance(Store.Account account, JSONObject body) {
        String country = body.optString("bankName");
        if (find((JSONArray) server.data("remittance_countries"), "name", country) == null) {
            return StubServer.Reply.refused("errors", "Choose a country");
        }
        String missing = missing(body, "recipientNumber", "recipientName", "senderNumber", "senderName");
        if (missing != null) {
            return StubServer.Reply.refused("errors", missing + " is required");
        }
        double amount = amount(body.optString("transferAmount"));
        String refused = debit(account, amount);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        server.store.record(account, "Remittance", amount, "success", StubServer.obj("country", country,
                "recipient_number", body.optString("recipientNumber"), "recipient_name", body.optString("recipientName"),
                "sender_number", body.optString("senderNumber"), "sender_name", body.optString("senderName")));
        return done("Remittance of " + money(amount) + " BDT to " + country + " sent.", account);
    }

    private StubServer.Reply bankTransfer(Store.Account account, JSONObject body) {
        String bank = body.optString("bank_name");
        if (find((JSONArray) server.data("banks"), "name", bank) == null) {
            return StubServer.Reply.refused("errors", "Choose a bank");
        }
        String missing = missing(body, "ac_name", "ac_number", "district_name");
        if (missing != null) {
            return StubServer.Reply.refused("errors", missing + " is required");
        }
        double amount = amount(body.optString("amount"));
        String refused = debit(account, amount);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        server.store.record(account, "Bank Transfer", amount, "success", StubServer.obj("bank", bank,
                "account_name", body.optString("ac_name"), "account_number", body.optString("ac_number"),
                "district", body.optString("district_name"), "reference", body.optString("reference")));
        return done("Transfer of " + money(amount) + " BDT to " + bank + " sent.", account);
    }

    private StubServer.Reply mobileBanking(Store.Account account, JSONObject body) {
        String service = body.optString("service").trim();
        String number = body.optString("number").trim();
        if (service.isEmpty()) {
            return StubServer.Reply.refused("errors", "Unknown service");
        }
        if (!Arrays.asList("Personal Number", "Agent Number").contains(body.optString("type"))) {
            return StubServer.Reply.refused("errors", "Choose the account type");
        }
        if (!number.matches("01\\d{9}")) {
            return StubServer.Reply.refused("errors", "Enter an 11-digit number");
        }
        double amount = amount(body.optString("amount"));
        String refused = debit(account, amount);
        if (refused != null) {
            return StubServer.Reply.refused("errors", refused);
        }
        server.store.record(account, service + " Transfer", amount, "success",
                StubServer.obj("number", number, "type", body.optString("type")));
        return done(service + " transfer of " + money(amount) + " BDT to " + number + " sent.", account);
    }

    /** Takes amount from the balance, or says why not. */
    private static String debit(Store.Account account, double amount) {
        if (!(amount > 0)) {
            return "Enter a valid amount";
        }
        if (amount > account.balance) {
            return "Insufficient balance: " + money(account.balance) + " BDT available";
        }
        account.balance -= amount;
        return null;
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** The first of the keys whose value is empty or absent, or null. */
    private static String missing(JSONObject body, String... keys) {
        for (String key : keys) {
            if (body.optString(key).trim().isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    private static boolean startsWithAny(String number, JSONArray prefixes) {
        for (int i = 0; i < prefixes.length(); i++) {
            if (number.startsWith(prefixes.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static StubServer.Reply done(String message, Store.Account account) {
        return StubServer.Reply.ok(StubServer.obj("status", true,
                "message", message + " New balance: " + money(account.balance) + " BDT"));
    }
}
