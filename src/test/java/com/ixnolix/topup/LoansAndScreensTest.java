package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.screens.ChatActivity;
import com.ixnolix.topup.screens.CompanyActivity;
import com.ixnolix.topup.screens.Complain;
import com.ixnolix.topup.screens.History;
import com.ixnolix.topup.screens.InstallmentsActivity;
import com.ixnolix.topup.screens.LoanActivity;
import com.ixnolix.topup.screens.LoanRecordsActivity;
import com.ixnolix.topup.screens.PayBill;
import com.ixnolix.topup.screens.Profile;

import org.json.JSONObject;
import org.junit.Test;

import server.Store;

/**
 * Loans, installments, history, company, complain, profile and bill payment.
 */
public class LoansAndScreensTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void waitForRows(Activity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void loanAppliedForShowsInTheRecordsWithItsInstallments() throws Exception {
        signIn();
        LoanActivity loan = launch(LoanActivity.class);
        waitFor("the interest", () -> text(loan, R.id.loan_interest).equals("Interest: 5%"));
        click(loan, R.id.loan_amount_1);
        click(loan, R.id.loan_amount_2);
        click(loan, R.id.loan_month_1);
        assertEquals("10000", text(loan, R.id.loan_amount_value));
        assertEquals("9 Months", text(loan, R.id.loan_month_value));
        click(loan, R.id.loan_submit);

        Intent recordsIntent = waitForStart(loan, LoanRecordsActivity.class);
        assertEquals("Your loan request has been submitted", lastToast());
        assertTrue(loan.isFinishing());
        JSONObject entry = server.store.history.get(0);
        assertEquals("Loan Request", entry.getString("title"));
        assertEquals("accepted", entry.getString("status"));
        assertEquals(9, entry.getJSONObject("details").getInt("Months"));

        // Newest first: the new loan, then the seeded ones (data/loans.json).
        LoanRecordsActivity records = launch(LoanRecordsActivity.class, recordsIntent);
        waitForRows(records, R.id.records_list, 3);
        View applied = row(records, R.id.records_list, 0);
        assertEquals("10000", text(applied, R.id.loan_row_amount));
        assertEquals("Accepted", text(applied, R.id.row_status));
        assertEquals("0/9", text(applied, R.id.loan_row_period));
        // The seeded pending loan has no installments to open.
        assertEquals(View.GONE, row(records, R.id.records_list, 1).findViewById(R.id.loan_row_action).getVisibility());
        applied.findViewById(R.id.loan_row_action).performClick();

        Intent billsIntent = waitForStart(records, InstallmentsActivity.class);
        // The accepted loan's row, recycled for the pending loan, no longer offers its action.
        RecyclerView list = records.findViewById(R.id.records_list);
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(applied), 1);
        assertEquals(View.GONE, applied.findViewById(R.id.loan_row_action).getVisibility());
        InstallmentsActivity bills = launch(InstallmentsActivity.class, billsIntent);
        waitForRows(bills, R.id.installments_list, 9);
        View first = row(bills, R.id.installments_list, 0);
        assertEquals("Bill No: #1", text(first, R.id.bill_row_no));
        assertEquals("Amount: 1167", text(first, R.id.bill_row_amount));
        assertEquals("Pay", text(first, R.id.bill_row_status));
    }

    @Test
    public void loanWithoutAmountOrDurationIsNotSent() {
        signIn();
        LoanActivity noAmount = launch(LoanActivity.class);
        click(noAmount, R.id.loan_month_2);
        click(noAmount, R.id.loan_submit);
        assertEquals("Select loan amount", lastToast());

        LoanActivity noDuration = launch(LoanActivity.class);
        click(noDuration, R.id.loan_amount_3);
        click(noDuration, R.id.loan_submit);
        assertEquals("Select duration", lastToast());
        idle(2000);
        assertFalse(server.requests.contains("POST LoanActivity/applyLoan"));
        assertTrue(server.store.history.isEmpty());
    }

    @Test
    public void companyDetailsAndLinksComeFromTheServer() throws Exception {
        // Without a session the details do not load, and a tap on a link does nothing.
        CompanyActivity failed = launch(CompanyActivity.class);
        waitFor("the session dialog", () -> failed.sessionDialog.isShowing());
        click(failed, R.id.company_first_link);
        assertNull(next(failed));

        signIn();
        JSONObject company = (JSONObject) server.data("company");
        CompanyActivity screen = launch(CompanyActivity.class);
        waitFor("the details", () -> text(screen, R.id.company_name).equals(company.optString("name")));
        assertEquals(company.getString("address"), text(screen, R.id.company_address));

        click(screen, R.id.company_first_link);
        Intent first = next(screen);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals(company.getString("first_link"), first.getDataString());
        click(screen, R.id.company_second_link);
        assertEquals(company.getString("second_link"), next(screen).getDataString());
    }

    @Test
    public void complainOpensTheSupportHandlesAndChat() throws Exception {
        signIn();
        JSONObject handles = (JSONObject) server.data("support");
        Complain complain = launch(Complain.class);
        View telegram = complain.findViewById(R.id.complain_telegram);
        waitFor("the handles", telegram::hasOnClickListeners);

        telegram.performClick();
        assertEquals("https://t.me/" + handles.getString("telegram"), next(complain).getDataString());
        click(complain, R.id.complain_whatsapp);
        assertEquals("https://api.whatsapp.com/send?phone=" + handles.getString("whatsapp"), next(complain).getDataString());
        click(complain, R.id.complain_youtube);
        assertEquals("https://www.youtube.com/@" + handles.getString("youtube"), next(complain).getDataString());
        click(complain, R.id.complain_imo);
        assertEquals("imo://user/profile?id=" + handles.getString("imo"), next(complain).getDataString());
        click(complain, R.id.complain_chat);
        assertEquals(ChatActivity.class.getName(), next(complain).getComponent().getClassName());
    }

    @Test
    public void profileChangeIsSavedAndShown() {
        Store.Account account = signIn();
        Profile profile = launch(Profile.class);
        waitFor("the profile", () -> text(profile, R.id.profile_name).equals(account.name));
        assertEquals(account.phone, text(profile, R.id.profile_phone));

        type(profile, R.id.profile_name, "Rahim Uddin");
        type(profile, R.id.profile_address, "Mirpur, Dhaka");
        click(profile, R.id.profile_save);
        waitFor("the update", () -> "Profile updated".equals(lastToast()));
        assertEquals("Rahim Uddin", account.name);
        assertEquals("Mirpur, Dhaka", account.address);
        waitFor("the reload", () -> server.requests.stream().filter("GET Profile/profileData"::equals).count() == 2);

        type(profile, R.id.profile_email, "not-an-email");
        click(profile, R.id.profile_save);
        waitFor("the refusal", () -> "The email is not valid".equals(lastToast()));
        assertEquals("rahim@example.com", account.email);
    }

    private PayBill fillBill(String amount, String pin) {
        PayBill pay = launch(PayBill.class);
        Spinner billers = pay.findViewById(R.id.paybill_biller);
        waitFor("the billers", () -> billers.getCount() == 4);
        billers.setSelection(1);
        type(pay, R.id.paybill_number, "55501234");
        type(pay, R.id.paybill_amount, amount);
        int[] boxes = {R.id.paybill_pin_1, R.id.paybill_pin_2, R.id.paybill_pin_3, R.id.paybill_pin_4};
        for (int i = 0; i < 4; i++) {
            type(pay, boxes[i], pin.substring(i, i + 1));
        }
        click(pay, R.id.paybill_submit);
        return pay;
    }

    @Test
    public void billPaymentLowersTheBalanceAndShowsInHistory() {
        Store.Account account = signIn();
        Store.Account other = server.store.add("Other", "01999999999", "secret12", "1111", "user");
        server.store.record(other, "Recharge", 50, "success", new JSONObject());
        PayBill pay = fillBill("500", account.pin);
        waitFor("the payment", () -> "Bill paid to Dhaka WASA".equals(lastToast()));
        assertEquals(4500, account.balance, 0);
        assertEquals("", text(pay, R.id.paybill_amount));

        // One row: the other account's recharge is not listed.
        History history = launch(History.class);
        waitForRows(history, R.id.history_list, 1);
        View paid = row(history, R.id.history_list, 0);
        assertEquals("Bill Payment", text(paid, R.id.history_row_title));
        assertEquals("500 BDT", text(paid, R.id.history_row_amount));
        assertTrue(text(paid, R.id.history_row_details).contains("Biller: Dhaka WASA"));
        assertEquals(history.getColor(R.color.badge_green), ((TextView) paid.findViewById(R.id.row_status)).getCurrentTextColor());
    }

    @Test
    public void billPaymentIsRefusedForAWrongPinOrTooLittleBalance() {
        Store.Account account = signIn();
        fillBill("500", "9999");
        assertEquals("Your pin is wrong...", lastToast());
        idle(1000);
        assertFalse(server.requests.contains("POST PayBill/payBill"));

        fillBill("99999", account.pin);
        waitFor("the refusal", () -> "Insufficient balance".equals(lastToast()));
        assertEquals(5000, account.balance, 0);
        assertTrue(server.store.history.isEmpty());
    }
}
