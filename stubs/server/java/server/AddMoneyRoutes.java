package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Add money: the mobile-wallet and bank gateways, the currency rates, deposit claims (recorded as
 * pending, in BDT) and the credit of a completed automatic payment.
 */
final class AddMoneyRoutes {
    private final StubServer server;
    /** Transaction ids already claimed or credited. */
    private final Set<String> transactions = new HashSet<>();

    AddMoneyRoutes(StubServer server) {
        this.server = server;
        server.route("AddMoney/gateways", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("gateways")));
        });
        server.route("ManualAddMoney/bankGateways", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", server.data("bank_gateways")));
        });
        server.route("AddmoneyActivity/currencies", this::currencies);
        server.route("BankGatewayActivity/currencies", this::currencies);
        server.route("AddmoneyActivity/deposit", server.once(call -> claim(call, "gateways", "Mobile Add Money")));
        server.route("BankGatewayActivity/bankDeposit", server.once(call -> claim(call, "bank_gateways", "Bank Add Money")));
        server.route("AddMoney/autoAddMoney", server.once(call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            double amount = number(body.optString("amount"));
            String transactionId = body.optString("transaction_id");
            if (amount <= 0) {
                return StubServer.Reply.refused("errors", "Enter a valid amount.");
            }
            if (transactionId.isEmpty() || !transactions.add(transactionId)) {
                return StubServer.Reply.refused("errors", "This payment is missing or was already added.");
            }
            account.balance += amount;
            server.store.record(account, "Auto Add Money", amount, "success", StubServer.obj("transaction_id", transactionId));
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", money(amount) + " BDT added to your balance."));
        }));
    }

    /** The rates, with each base's flag as a full URL of this server's images. */
    private StubServer.Reply currencies(StubServer.Call call) throws Exception {
        call.account();
        JSONObject rates = (JSONObject) server.data("currencies");
        JSONArray data = rates.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject base = data.getJSONObject(i);
            base.put("base_flag", server.base() + "images/" + base.getString("base_flag"));
        }
        return StubServer.Reply.ok(StubServer.obj("success", true, "user_currency_code", rates.getString("user_currency_code"), "data", data));
    }

    /** A deposit claim on a gateway of the given data file: checked, converted to BDT and recorded pending. */
    private StubServer.Reply claim(StubServer.Call call, String gateways, String title) throws Exception {
        Store.Account account = call.account();
        JSONObject body = call.json();
        JSONObject gateway = null;
        JSONArray list = (JSONArray) server.data(gateways);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("id") == body.optInt("id")) {
                gateway = list.getJSONObject(i);
            }
        }
        String trxId = body.optString("trxID");
        String from = body.optString("from_currency", "BDT");
        String to = body.optString("to_currency", "BDT");
        double sent = number(body.optString("send_amount"));
        Double converted = convert(from, to, sent);
        if (gateway == null) {
            return StubServer.Reply.refused("errors", "Unknown gateway.");
        }
        if (body.has("senderNumber") && !body.getString("senderNumber").matches("\\d{11}")) {
            return StubServer.Reply.refused("errors", "Sender number must be 11 digits.");
        }
        if (trxId.isEmpty() || transactions.contains(trxId)) {
            return StubServer.Reply.refused("errors", "This transaction id is missing or was already claimed.");
        }
        if (sent <= 0 || converted == null || !"BDT".equals(to)) {
            return StubServer.Reply.refused("errors", "Enter the amount sent in a known currency.");
        }
        if (Math.abs(number(body.optString("amount")) - converted) > 0.01) {
            return StubServer.Reply.refused("errors", "The amount does not match today's rate.");
        }
        transactions.add(trxId);
        JSONObject details = StubServer.obj("gateway", gateway.getString("name"), "trxID", trxId,
                "send_amount", body.optString("send_amount"), "from_currency", from, "to_currency", to);
        if (body.has("senderNumber")) {
            details.put("senderNumber", body.getString("senderNumber"));
        }
        server.store.record(account, title, converted, "pending", details);
        return StubServer.Reply.ok(StubServer.obj("status", true, "message",
                "Your deposit of " + money(converted) + " BDT is waiting for approval."));
    }

    /** value from one currency in another through a base whose rates give both, or null. */
    private Double convert(String from, String to, double value) throws Exception {
        JSONArray data = ((JSONObject) server.data("currencies")).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject base = data.getJSONObject(i);
            JSONObject rates = base.getJSONObject("rates");
            double fromRate = base.getString("base").equals(from) ? 1 : rates.optDouble(from);
            double toRate = base.getString("base").equals(to) ? 1 : rates.optDouble(to);
            if (!Double.isNaN(fromRate) && !Double.isNaN(toRate)) {
                return value * toRate / fromRate;
            }
        }
        return null;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
