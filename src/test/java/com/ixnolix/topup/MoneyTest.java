package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnolix.topup.screens.BankTransfer;
import com.ixnolix.topup.screens.GlobalRecharge;
import com.ixnolix.topup.screens.MobileBanking;
import com.ixnolix.topup.screens.Recharge;
import com.ixnolix.topup.screens.RemittanceActivity;
import com.ixnolix.topup.screens.SendMoney;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import server.StubServer;

/** Recharge, global recharge, send money, remittance, bank transfer, mobile banking. */
public class MoneyTest extends AppTestBase {

    private static void pin(Activity activity, int... boxes) {
        String digits = "1234";
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], digits.substring(i, i + 1));
        }
    }

    /** Types the PIN with a slip in the second box, then corrects that box. */
    private static void pinCorrected(Activity activity, int... boxes) {
        String typed = "1934";
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], typed.substring(i, i + 1));
        }
        type(activity, boxes[1], "2");
    }

    private static final int[] PIN = {R.id.pin_one, R.id.pin_two, R.id.pin_three, R.id.pin_four};

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    private JSONObject lastRecord() {
        return server.store.history.get(server.store.history.size() - 1);
    }

    private boolean sent(String path) {
        return server.requests.contains("POST " + path);
    }

    /** Waits for the toast that ends a submit and returns it. */
    private static String waitForToast(String part) {
        waitFor("a toast with " + part, () -> lastToast() != null && lastToast().contains(part));
        return lastToast();
    }

    @Test
    public void rechargePicksOperatorAndLowersBalance() throws Exception {
        Store.Account account = signIn();
        Recharge activity = launch(Recharge.class);

        type(activity, R.id.phone_input, "01712345678");
        assertEquals("Gramenphone", activity.operatorName);
        type(activity, R.id.phone_input, "01512345678");
        assertEquals("TT", activity.operatorCode);
        type(activity, R.id.phone_input, "01812345678");
        assertEquals("Robi", activity.operatorName);
        assertEquals(View.VISIBLE, activity.operatorLogo.getVisibility());

        click(activity, R.id.second_layout);
        assertEquals("50", text(activity, R.id.amount_input));
        click(activity, R.id.postpaid_radio);
        assertEquals("Postpaid", activity.accountType);
        pinCorrected(activity, PIN);
        click(activity, R.id.recharge_submit);

        assertTrue(waitForToast("New balance").contains("4950.00"));
        assertEquals(4950, account.balance, 0.001);
        JSONObject record = lastRecord();
        assertEquals("Mobile Recharge", record.getString("title"));
        assertEquals("Robi", record.getJSONObject("details").getString("operator"));
        assertEquals("Postpaid", record.getJSONObject("details").getString("type"));
        assertEquals("", text(activity, R.id.phone_input));
        waitFor("loading to close", () -> !activity.loading.isShowing());
    }

    @Test
    public void rechargeWrongPinAndServerErrors() {
        Store.Account account = signIn();
        Recharge activity = launch(Recharge.class);
        type(activity, R.id.phone_input, "01812345678");
        type(activity, R.id.amount_input, "9000");

        for (int box : PIN) {
            type(activity, box, "9");
        }
        click(activity, R.id.recharge_submit);
        assertEquals("Your pin is wrong...", lastToast());
        assertFalse(sent("Recharge/rechargeRequest"));

        pin(activity, PIN);
        click(activity, R.id.recharge_submit);
        waitForToast("Insufficient balance");
        assertEquals("Insufficient balance: 5000.00 BDT available", error(activity, R.id.amount_input).toString());
        assertEquals(5000, account.balance, 0.001);

        // A number the operator list does not know leaves the last operator, which the server refuses.
        type(activity, R.id.phone_input, "01912345678");
        type(activity, R.id.phone_input, "01012345678");
        type(activity, R.id.amount_input, "20");
        click(activity, R.id.recharge_submit);
        waitForToast("not an 11-digit Banglalink number");
        assertEquals(5000, account.balance, 0.001);
    }

    @Test
    public void globalRechargeFillsOperatorAndChargesTotal() throws Exception {
        Store.Account account = signIn();
        GlobalRecharge activity = launch(GlobalRecharge.class);
        waitFor("operators", () -> activity.operators.length() == 6 && !activity.progressDialog.isShowing());

        type(activity, R.id.global_number, "+919812345678");
        assertEquals("India", text(activity, R.id.global_country));
        assertEquals("Airtel India", text(activity, R.id.global_operator));
        assertEquals("1.45", text(activity, R.id.global_rate));
        type(activity, R.id.global_amount, "100");
        assertEquals("145.00", text(activity, R.id.global_total));
        pinCorrected(activity, PIN);
        click(activity, R.id.global_submit);

        assertTrue(waitForToast("New balance").contains("4855.00"));
        assertEquals(4855, account.balance, 0.001);
        assertEquals("Global Recharge", lastRecord().getString("title"));
        assertEquals("", text(activity, R.id.global_country));
        assertEquals("", text(activity, R.id.global_total));

        // A number of no listed operator keeps the last one; the server's refusal shows on the amount.
        type(activity, R.id.global_number, "+4412345678");
        type(activity, R.id.global_amount, "10");
        click(activity, R.id.global_submit);
        waitForToast("not a Airtel India number");
        assertEquals("The number is not a Airtel India number", error(activity, R.id.global_amount).toString());
        assertEquals(4855, account.balance, 0.001);
    }

    @Test
    public void sendMoneyMovesMoneyBetweenAccounts() throws Exception {
        Store.Account account = signIn();
        Store.Account receiver = server.store.add("Karim", "01898765432", "secret12", "5678", "user");
        SendMoney activity = launch(SendMoney.class);

        type(activity, R.id.amount_input, "01898765432");
        type(activity, R.id.amount, "250");
        pinCorrected(activity, PIN);
        click(activity, R.id.recharge_submit);

        waitForToast("Sent 250.00 BDT");
        assertEquals(4750, account.balance, 0.001);
        assertEquals(250, receiver.balance, 0.001);
        assertEquals("Received Money", lastRecord().getString("title"));
        assertEquals("", text(activity, R.id.amount_input));
        assertEquals("", text(activity, R.id.pin_four));
    }

    @Test
    public void sendMoneyRefusals() {
        Store.Account account = signIn();
        server.store.add("Karim", "01898765432", "secret12", "5678", "user");
        SendMoney activity = launch(SendMoney.class);

        click(activity, R.id.recharge_submit);
        assertEquals("Required...", error(activity, R.id.amount_input).toString());

        type(activity, R.id.amount_input, "01800000000");
        type(activity, R.id.amount, "100");
        pin(activity, PIN);
        click(activity, R.id.recharge_submit);
        waitForToast("No account");
        assertEquals("No account with number 01800000000", error(activity, R.id.amount).toString());

        type(activity, R.id.amount_input, "01898765432");
        type(activity, R.id.amount, "6000");
        click(activity, R.id.recharge_submit);
        waitForToast("Insufficient balance");
        assertEquals(5000, account.balance, 0.001);
    }

    @Test
    public void remittanceLoadsCountriesOnceAndSends() throws Exception {
        Store.Account account = signIn();
        ActivityController<RemittanceActivity> controller = Robolectric.buildActivity(RemittanceActivity.class).setup();
        RemittanceActivity activity = controller.get();
        waitFor("countries", () -> activity.spinnerItems.size() == 5 && !activity.loading.isShowing());
        controller.pause().resume();
        waitFor("the second load", () -> server.requests.stream().filter("GET RemittanceActivity/loadRemittance"::equals).count() == 2
                && !activity.loading.isShowing());
        assertEquals(5, activity.spinnerItems.size());

        ((Spinner) activity.findViewById(R.id.country)).setSelection(3);
        waitFor("Qatar chosen", () -> "Qatar".equals(activity.selectedCountry));
        type(activity, R.id.recipient_number, "97455123456");
        type(activity, R.id.account_number, "Abdul Karim");
        type(activity, R.id.remittance_amount, "1200");
        type(activity, R.id.note, "01712345678");
        type(activity, R.id.remittance_sender_name, "Rahim Agent");
        pinCorrected(activity, PIN);
        click(activity, R.id.recharge_submit);

        waitForToast("Remittance of 1200.00 BDT to Qatar");
        assertEquals(3800, account.balance, 0.001);
        JSONObject details = lastRecord().getJSONObject("details");
        assertEquals("Abdul Karim", details.getString("recipient_name"));
        assertEquals("Rahim Agent", details.getString("sender_name"));
        assertEquals("", text(activity, R.id.remittance_amount));
    }

    @Test
    public void bankTransferLoadsBanksOnceAndSends() throws Exception {
        Store.Account account = signIn();
        ActivityController<BankTransfer> controller = Robolectric.buildActivity(BankTransfer.class).setup();
        BankTransfer activity = controller.get();
        waitFor("banks", () -> activity.bankNames.size() == 5 && !activity.loading.isShowing());
        controller.pause().resume();
        waitFor("the second load", () -> server.requests.stream().filter("GET BankTransfer/loadBanks"::equals).count() == 2
                && !activity.loading.isShowing());
        assertEquals(5, activity.bankNames.size());

        activity.bankSpinner.setSelection(2);
        waitFor("BRAC Bank chosen", () -> "BRAC Bank".equals(activity.selectedBank));
        type(activity, R.id.digitOne, "Rahim Agent");
        type(activity, R.id.digitTwo, "Dhaka");
        type(activity, R.id.digitThree, "1234567890");
        pinCorrected(activity, R.id.digitSix, R.id.digitSeven, R.id.digitEight, R.id.digitNine);
        click(activity, R.id.btnSubmit);
        waitForToast("Enter a valid amount");
        assertEquals("Enter a valid amount", error(activity, R.id.digitFive).toString());

        type(activity, R.id.digitFive, "700");
        click(activity, R.id.btnSubmit);
        waitForToast("Transfer of 700.00 BDT to BRAC Bank");
        assertEquals(4300, account.balance, 0.001);
        assertEquals("Bank Transfer", lastRecord().getString("title"));
        assertEquals("", text(activity, R.id.digitOne));
    }

    @Test
    public void bankTransferReplyWithoutStatusShowsItsMessageAndClosesTheLoading() {
        signIn();
        server.route("BankTransfer/bankTransfer", call -> StubServer.Reply.ok(StubServer.obj("message", "Transfer queued for review")));
        BankTransfer activity = launch(BankTransfer.class);
        waitFor("banks", () -> activity.bankNames.size() == 5 && !activity.loading.isShowing());
        type(activity, R.id.digitOne, "Rahim Agent");
        type(activity, R.id.digitTwo, "Dhaka");
        type(activity, R.id.digitThree, "1234567890");
        type(activity, R.id.digitFive, "700");
        pin(activity, R.id.digitSix, R.id.digitSeven, R.id.digitEight, R.id.digitNine);
        click(activity, R.id.btnSubmit);
        waitForToast("Transfer queued for review");
        waitFor("loading to close", () -> !activity.loading.isShowing());
    }

    @Test
    public void mobileBankingSendsThroughTheService() throws Exception {
        Store.Account account = signIn();
        MobileBanking activity = launch(MobileBanking.class,
                new Intent(context(), MobileBanking.class).putExtra("service", "bKash"));
        assertEquals("bKash Transfer", text(activity, R.id.textTitle));

        ((Spinner) activity.findViewById(R.id.spinnerType)).setSelection(1);
        waitFor("agent chosen", () -> "Agent Number".equals(activity.accountType));
        type(activity, R.id.firstField, "01812345678");
        type(activity, R.id.secondField, "300");
        for (int box : new int[] {R.id.thirdField, R.id.fourthField, R.id.fifthField, R.id.sixthField}) {
            type(activity, box, "7");
        }
        click(activity, R.id.button1);
        assertEquals("Your pin is wrong...", lastToast());
        assertFalse(sent("MobileBanking/mBankTransfer"));

        pin(activity, R.id.thirdField, R.id.fourthField, R.id.fifthField, R.id.sixthField);
        click(activity, R.id.button1);
        waitForToast("bKash transfer of 300.00 BDT");
        assertEquals(4700, account.balance, 0.001);
        assertEquals("bKash Transfer", lastRecord().getString("title"));
        assertEquals("Agent Number", lastRecord().getJSONObject("details").getString("type"));
    }

    @Test
    public void expiredSessionShowsTheSessionDialog() {
        Store.Account account = signIn();
        account.tokens.clear();
        SendMoney activity = launch(SendMoney.class);
        type(activity, R.id.amount_input, "01898765432");
        type(activity, R.id.amount, "100");
        pin(activity, PIN);
        click(activity, R.id.recharge_submit);

        waitFor("the session dialog", () -> activity.responseMsg.isShowing());
        assertEquals("Unauthenticated.", activity.responseMsg.titleView.getText().toString());
        assertEquals("Your session has expired. Please log in again.", lastToast());
        assertEquals(5000, account.balance, 0.001);
    }
}
