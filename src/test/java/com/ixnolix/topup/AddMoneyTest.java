package com.ixnolix.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.addmoney.AddmoneyActivity;
import com.ixnolix.topup.addmoney.BankGatewayActivity;
import com.ixnolix.topup.addmoney.ManualAddMoney;
import com.ixnolix.topup.model.CurrencyItem;
import com.ixnolix.topup.screens.AddMoney;

import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import server.Store;
import server.StubServer;

/** Add money by mobile wallet, by bank and by automatic payment. */
public class AddMoneyTest extends AppTestBase {

    /** The resumed page of a ViewPager2 (FragmentStateAdapter tags its pages "f" + position). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentActivity screen, int position) {
        Fragment[] found = new Fragment[1];
        waitFor("page " + position, () -> (found[0] = screen.getSupportFragmentManager()
                .findFragmentByTag("f" + position)) != null && found[0].isResumed());
        return (T) found[0];
    }

    static void clickRow(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void choose(Spinner spinner, List<CurrencyItem> currencies, Supplier<String> chosen, String code) {
        waitFor("the rates", () -> !currencies.isEmpty());
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).code.equals(code)) {
                spinner.setSelection(i);
            }
        }
        waitFor(code + " chosen", () -> code.equals(chosen.get()));
    }

    @Test
    public void mobileWalletClaimReachesTheServerConverted() throws Exception {
        Store.Account account = signIn();
        AddMoney screen = launch(AddMoney.class);
        com.ixnolix.topup.addmoney.AddMoney tab = page(screen, 0);
        waitFor("the gateways", () -> tab.gateways.size() == 3);
        clickRow(tab.recyclerView, 0);
        AddmoneyActivity form = launch(AddmoneyActivity.class, waitForStart(screen, AddmoneyActivity.class));
        assertEquals("01811000001", form.gatewayNumber);

        choose(form.currencySpinner, form.currencyList, () -> form.fromCurrency, "USD");
        type(form, R.id.senderNumber, "01911223344");
        type(form, R.id.trxId, "TRX1001");
        type(form, R.id.depositAmount, "10");
        type(form, R.id.pin, "1234");
        assertEquals("1100.00", form.amountInput.getText().toString());
        click(form, R.id.submitDeposit);

        waitFor("the claim's answer", () -> form.responseMessage.isShowing());
        assertEquals("Congrats", form.responseMessage.titleView.getText().toString());
        JSONObject claim = server.store.history.get(0);
        assertEquals("pending", claim.getString("status"));
        assertEquals(1100, claim.getDouble("amount"), 0.001);
        assertEquals("TRX1001", claim.getJSONObject("details").getString("trxID"));
        assertEquals(5000, account.balance, 0.001);

        // The same transaction claimed again is refused: the reason shows and the loading closes.
        type(form, R.id.senderNumber, "01911223355");
        click(form, R.id.submitDeposit);
        waitFor("the refusal", () -> "This transaction id is missing or was already claimed.".equals(lastToast())
                && !form.loadingDialog.isShowing());
    }

    @Test
    public void claimNeedsTransactionIdAndTheRightPin() {
        signIn();
        AddmoneyActivity form = launch(AddmoneyActivity.class, new Intent(context(), AddmoneyActivity.class)
                .putExtra("gatewayId", 1).putExtra("gatewayNumber", "01811000001"));
        type(form, R.id.senderNumber, "01911223344");
        type(form, R.id.depositAmount, "500");
        type(form, R.id.pin, "1234");
        click(form, R.id.submitDeposit);
        assertEquals("Enter transaction id...", form.trxIdInput.getError().toString());

        type(form, R.id.trxId, "TRX1002");
        type(form, R.id.pin, "9999");
        click(form, R.id.submitDeposit);
        assertEquals("Wrong Pin", lastToast());
        assertEquals("Wrong Pin", form.pinInput.getError().toString());
        assertFalse(server.requests.contains("POST AddmoneyActivity/deposit"));
        assertTrue(server.store.history.isEmpty());
    }

    @Test
    public void bankClaimReachesTheServerConverted() throws Exception {
        signIn();
        AddMoney screen = launch(AddMoney.class);
        screen.viewPager.setCurrentItem(1, false);
        ManualAddMoney tab = page(screen, 1);
        waitFor("the banks", () -> tab.gateways.size() == 2);
        clickRow(tab.recyclerView, 1);
        BankGatewayActivity form = launch(BankGatewayActivity.class, waitForStart(screen, BankGatewayActivity.class));
        assertEquals("2201987654321", form.accountNumber);

        choose(form.currencySpinner, form.currencyList, () -> form.fromCurrency, "USD");
        type(form, R.id.trxId, "CITY-778");
        type(form, R.id.depositAmount, "20");
        type(form, R.id.pin, "1234");
        assertEquals("2200.00", form.amountInput.getText().toString());
        click(form, R.id.submitDeposit);

        waitFor("the claim's answer", () -> form.responseMessage.isShowing());
        assertEquals("Congrats", form.responseMessage.titleView.getText().toString());
        JSONObject claim = server.store.history.get(0);
        assertEquals("Bank Add Money", claim.getString("title"));
        assertEquals("pending", claim.getString("status"));
        assertEquals(2200, claim.getDouble("amount"), 0.001);
        assertEquals("City Bank", claim.getJSONObject("details").getString("gateway"));

        type(form, R.id.depositAmount, "30");
        click(form, R.id.submitDeposit);
        waitFor("the refusal", () -> "This transaction id is missing or was already claimed.".equals(lastToast())
                && !form.loadingDialog.isShowing());
    }

    @Test
    public void bankListWithAnIncompleteEntryShowsTheRestAndClosesTheLoading() throws Exception {
        signIn();
        JSONArray banks = (JSONArray) server.data("bank_gateways");
        banks.getJSONObject(1).remove("branch");
        server.route("ManualAddMoney/bankGateways", call -> StubServer.Reply.ok(StubServer.obj("status", true, "data", banks)));
        AddMoney screen = launch(AddMoney.class);
        screen.viewPager.setCurrentItem(1, false);
        ManualAddMoney tab = page(screen, 1);
        waitFor("the reply", () -> server.requests.contains("GET ManualAddMoney/bankGateways") && !tab.loadingDialog.isShowing());
        assertEquals(1, tab.gateways.size());
    }

    @Test
    public void automaticPaymentIsCreditedOnlyOncePaid() {
        Store.Account account = signIn();
        AddMoney screen = launch(AddMoney.class);
        com.ixnolix.topup.addmoney.AddMoney tab = page(screen, 0);
        tab.amountInput.setText("500");
        tab.requireView().findViewById(R.id.autoPayButton).performClick();
        waitFor("the payment's result", () -> "Payment was not completed.".equals(lastToast()));
        assertEquals("Sorry", tab.responseMessage.titleView.getText().toString());
        assertEquals(View.VISIBLE, tab.formLayout.getVisibility());
        assertEquals(5000, account.balance, 0.001);
        assertTrue(server.store.history.isEmpty());

        tab.autoPayView.service.markNextPaymentPaid("BDP-1001");
        tab.requireView().findViewById(R.id.autoPayButton).performClick();
        waitFor("the credit", () -> "500.00 BDT added to your balance.".equals(lastToast()));
        assertEquals("Congrats", tab.responseMessage.titleView.getText().toString());
        assertEquals("", tab.amountInput.getText().toString());
        assertEquals(5500, account.balance, 0.001);
    }
}
