package com.ixnolix.topup;

import static com.ixnolix.topup.AddMoneyTest.clickRow;
import static com.ixnolix.topup.AddMoneyTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolix.topup.drive.Robi;
import com.ixnolix.topup.extras.DrivePurchase;
import com.ixnolix.topup.screens.DrivePackage;
import com.ixnolix.topup.screens.RegularPackage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Drive packages by operator, and their purchase. */
public class DriveTest extends AppTestBase {

    private static DrivePurchase open(Robi tab, int position) {
        clickRow((RecyclerView) tab.requireView(), position);
        DrivePurchase dialog = (DrivePurchase) ShadowDialog.getLatestDialog();
        waitFor("the account header", () -> dialog.headerBalanceView.getText().length() > 0);
        return dialog;
    }

    @Test
    public void purchaseFromATabLowersTheBalance() {
        Store.Account account = signIn();
        RegularPackage screen = launch(RegularPackage.class);
        assertEquals("Robi", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Airtel", screen.tabLayout.getTabAt(3).getText().toString());
        Robi robi = page(screen, 0);
        waitFor("Robi's packages", () -> robi.packages.size() == 2);

        DrivePurchase dialog = open(robi, 0);
        assertEquals("5000.0", dialog.headerBalanceView.getText().toString());
        assertEquals("179.0", dialog.priceText.getText().toString());
        dialog.amountInput.setText("01812345678");
        dialog.phoneInput.setText("1234");
        dialog.submitButton.performClick();

        waitFor("the purchase", () -> "Robi 10GB sent to 01812345678.".equals(lastToast()));
        assertEquals(4821, account.balance, 0.001);
        assertEquals("Robi Package", server.store.history.get(0).optString("title"));
    }

    @Test
    public void drivePackageScreenListsDrivePackages() {
        signIn();
        Robi robi = page(launch(DrivePackage.class), 0);
        waitFor("Robi's drive packages", () -> robi.packages.size() == 1);
        assertEquals(103, robi.packages.get(0).id);
    }

    @Test
    public void purchaseChecksNumberPinAndBalance() {
        Store.Account account = signIn();
        account.balance = 100;
        Robi robi = page(launch(RegularPackage.class), 0);
        waitFor("Robi's packages", () -> robi.packages.size() == 2);
        DrivePurchase dialog = open(robi, 0);

        dialog.amountInput.setText("0181234");
        dialog.phoneInput.setText("1234");
        dialog.submitButton.performClick();
        assertEquals("Number must be 11 digits", dialog.amountInput.getError().toString());

        dialog.amountInput.setText("01812345678");
        dialog.phoneInput.setText("9999");
        dialog.submitButton.performClick();
        assertEquals("You entered wrong pin", dialog.phoneInput.getError().toString());
        assertFalse(server.requests.contains("POST DrivePurchase/drivePurchase"));

        dialog.phoneInput.setText("1234");
        dialog.submitButton.performClick();
        waitFor("the refusal", () -> "Insufficient balance.".equals(lastToast()));
        assertEquals(100, account.balance, 0.001);
    }
}
