package com.ixnolix.topup.screens;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One listener serves many screens, and mode decides which activity type the field is cast to. If
 * a mode is used with a different activity, the click throws ClassCastException.
 */
public final class FinishClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;

    public FinishClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                int defaultValue = AddMoney.DEFAULT_TAB;
                ((AddMoney) activity).finish();
                break;
            }
            case 1: {
                int defaultValue = BankTransfer.DEFAULT_VALUE;
                ((BankTransfer) activity).finish();
                break;
            }
            case 2: {
                int defaultValue = CalculatorActivity.DEFAULT_VALUE;
                ((CalculatorActivity) activity).finish();
                break;
            }
            case 3: {
                int defaultValue = ChatActivity.DEFAULT_VALUE;
                ((ChatActivity) activity).finish();
                break;
            }
            // Mode 4 does not finish Complain. It opens ChatActivity on top of it.
            case 4: {
                int defaultValue = Complain.DEFAULT_VALUE;
                Complain complain = (Complain) activity;
                Intent chat = new Intent(complain, ChatActivity.class);
                complain.startActivity(chat);
                break;
            }
            case 5: {
                int defaultValue = DrivePackage.DEFAULT_VALUE;
                ((DrivePackage) activity).finish();
                break;
            }
            case 6: {
                int defaultValue = GlobalRecharge.DEFAULT_VALUE;
                ((GlobalRecharge) activity).finish();
                break;
            }
            case 7: {
                int defaultValue = History.DEFAULT_VALUE;
                ((History) activity).finish();
                break;
            }
            case 8: {
                int defaultValue = InstallmentsActivity.DEFAULT_VALUE;
                ((InstallmentsActivity) activity).finish();
                break;
            }
            case 9: {
                int defaultValue = LoanRecordsActivity.DEFAULT_VALUE;
                ((LoanRecordsActivity) activity).finish();
                break;
            }
            case 10: {
                int defaultValue = MobileBanking.defaultValue;
                ((MobileBanking) activity).finish();
                break;
            }
            case 11: {
                int defaultValue = MyUser.defaultValue;
                ((MyUser) activity).finish();
                break;
            }
            case 12: {
                int defaultValue = NotificationsActivity.defaultValue;
                ((NotificationsActivity) activity).finish();
                break;
            }
            case 13: {
                int defaultValue = PayBill.DEFAULT_VALUE;
                ((PayBill) activity).finish();
                break;
            }
            case 14: {
                int defaultValue = RegularPackage.DEFAULT_VALUE;
                ((RegularPackage) activity).finish();
                break;
            }
            case 15: {
                int defaultValue = RemittanceActivity.DEFAULT_VALUE;
                ((RemittanceActivity) activity).finish();
                break;
            }
            // Every mode above 15, and any negative mode, is treated as SendMoney, so new screens
            // need their own case before this.
            default: {
                int defaultValue = SendMoney.DEFAULT_VALUE;
                ((SendMoney) activity).finish();
            }
        }
    }
}
