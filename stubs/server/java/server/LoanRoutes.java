package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Loans: the interest the loan screen shows, applications, the account's loans and each loan's
 * installments. Terms are in data/loan.json; data/loans.json seeds earlier ones. There is no
 * approval step: an application within the terms is accepted at once, with its installments.
 */
final class LoanRoutes {
    /** Every loan: {id, account_id, amount, status, current_period, total_period, date, installments}. */
    private final List<JSONObject> loans = new ArrayList<>();

    LoanRoutes(StubServer server) {
        JSONObject terms = (JSONObject) server.data("loan");
        JSONArray seed = (JSONArray) server.data("loans");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject o = seed.optJSONObject(i);
            add(server.store.byPhone(o.optString("phone")), o.optInt("amount"), o.optInt("month"), o.optString("interest"),
                    o.optString("status"), o.optInt("paid"), LocalDate.parse(o.optString("date")));
        }

        server.route("LoanActivity/loanInfo", call -> {
            call.account();
            return StubServer.Reply.ok(StubServer.obj("status", true, "interest", terms.getString("interest")));
        });
        server.route("LoanActivity/applyLoan", call -> {
            Store.Account account = call.account();
            JSONObject body = call.json();
            int amount = body.optInt("amount");
            int month = body.optInt("month");
            if (!listed(terms.getJSONArray("amounts"), amount)) {
                return StubServer.Reply.refused("message", "Choose one of the loan amounts");
            }
            if (!listed(terms.getJSONArray("months"), month)) {
                return StubServer.Reply.refused("message", "Choose one of the loan durations");
            }
            String interest = terms.getString("interest");
            JSONObject loan = add(account, amount, month, interest, "accepted", 0, LocalDate.now());
            server.store.record(account, "Loan Request", amount, "accepted",
                    StubServer.obj("Loan No", loan.getInt("id"), "Months", month, "Interest", interest + "%"));
            return StubServer.Reply.ok(StubServer.obj("status", true, "message", "Your loan request has been submitted"));
        });
        server.route("LoanRecordsActivity/loanRecords", call -> {
            Store.Account account = call.account();
            JSONArray data = new JSONArray();
            for (int i = loans.size() - 1; i >= 0; i--) {
                JSONObject loan = loans.get(i);
                if (loan.getInt("account_id") == account.id) {
                    data.put(StubServer.obj("id", loan.get("id"), "amount", loan.get("amount"), "status", loan.get("status"),
                            "current_period", loan.get("current_period"), "total_period", loan.get("total_period"), "date", loan.get("date")));
                }
            }
            return StubServer.Reply.ok(StubServer.obj("status", true, "data", data));
        });
        server.route("InstallmentsActivity/installments", call -> {
            Store.Account account = call.account();
            String id = call.query.getOrDefault("loan_id", "");
            for (JSONObject loan : loans) {
                if (loan.getInt("account_id") == account.id && String.valueOf(loan.getInt("id")).equals(id)) {
                    return StubServer.Reply.ok(StubServer.obj("status", true, "data", loan.getJSONArray("installments")));
                }
            }
            return StubServer.Reply.refused("message", "No such loan");
        });
    }

    private static boolean listed(JSONArray values, int value) {
        for (int i = 0; i < values.length(); i++) {
            if (values.optInt(i) == value) {
                return true;
            }
        }
        return false;
    }

    /** A loan with its monthly bills: amount plus interest, split evenly and rounded up; the first `paid` are paid. */
    private JSONObject add(Store.Account account, int amount, int month, String interest, String status, int paid, LocalDate date) {
        int bill = (int) Math.ceil(amount * (100 + Double.parseDouble(interest)) / 100 / month);
        JSONArray installments = new JSONArray();
        for (int i = 1; i <= month; i++) {
            installments.put(StubServer.obj("bill_no", i, "amount", bill, "last_date", date.plusMonths(i).toString(),
                    "status", i <= paid ? "paid" : "unpaid"));
        }
        JSONObject loan = StubServer.obj("id", loans.size() + 1, "account_id", account.id, "amount", amount, "status", status,
                "current_period", paid, "total_period", month, "date", date.toString(), "installments", installments);
        loans.add(loan);
        return loan;
    }
}
