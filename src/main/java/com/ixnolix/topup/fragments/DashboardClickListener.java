package com.ixnolix.topup.fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.ixnolix.topup.screens.AddMoney;
import com.ixnolix.topup.screens.BankTransfer;
import com.ixnolix.topup.screens.CalculatorActivity;
import com.ixnolix.topup.screens.Complain;
import com.ixnolix.topup.screens.DrivePackage;
import com.ixnolix.topup.screens.GlobalRecharge;
import com.ixnolix.topup.screens.GroupActivity;
import com.ixnolix.topup.screens.History;
import com.ixnolix.topup.screens.LoanActivity;
import com.ixnolix.topup.screens.NotificationsActivity;
import com.ixnolix.topup.screens.PayBill;
import com.ixnolix.topup.screens.Profile;
import com.ixnolix.topup.screens.Recharge;
import com.ixnolix.topup.screens.RegularPackage;
import com.ixnolix.topup.screens.RemittanceActivity;
import com.ixnolix.topup.screens.SendMoney;
import com.ixnolix.topup.screens.UserPageActivity;

/**
 * Clicks on the dashboard, by code: 2 the profile image opens Profile, 3 the menu button opens the
 * drawer, and the service buttons open 0 AddMoney, 1 Complain, 4 DrivePackage, 5 UserPageActivity,
 * 6 Recharge, 7 GroupActivity, 8 LoanActivity, 9 NotificationsActivity, 10 RemittanceActivity,
 * 11 History, 12 CalculatorActivity, 13 SendMoney, 14 PayBill, 15 BankTransfer, 16 RegularPackage
 * and 17 GlobalRecharge (the buttons' id names in values/public.xml sort as their numbers do).
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final int code;

    public DashboardClickListener(DashboardFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        Class<?> screen;
        switch (code) {
            case 0:
                screen = AddMoney.class;
                break;
            case 1:
                screen = Complain.class;
                break;
            case 2:
                screen = Profile.class;
                break;
            case 3:
                fragment.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 4:
                screen = DrivePackage.class;
                break;
            case 5:
                screen = UserPageActivity.class;
                break;
            case 6:
                screen = Recharge.class;
                break;
            case 7:
                screen = GroupActivity.class;
                break;
            case 8:
                screen = LoanActivity.class;
                break;
            case 9:
                screen = NotificationsActivity.class;
                break;
            case 10:
                screen = RemittanceActivity.class;
                break;
            case 11:
                screen = History.class;
                break;
            case 12:
                screen = CalculatorActivity.class;
                break;
            case 13:
                screen = SendMoney.class;
                break;
            case 14:
                screen = PayBill.class;
                break;
            case 15:
                screen = BankTransfer.class;
                break;
            case 16:
                screen = RegularPackage.class;
                break;
            default:
                screen = GlobalRecharge.class;
                break;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), screen));
    }
}
