/*
 * Serves as the close click handler for many screens, with mode naming which activity class the
 * stored activity is cast to. Almost every mode finishes that activity, which returns to the
 * screen beneath it. Mode 4 instead opens ChatActivity from Complain and leaves Complain running.
 */
package com.ixnolix.topup.screens;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity activity;

    public FinishClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each branch casts before acting, so the activity must match its mode or a
        // ClassCastException is thrown on click. The default branch takes 16 and any unlisted
        // value, and expects SendMoney.
        switch (mode) {
            case 0: {
                ((AddMoney) activity).finish();
                break;
            }
            case 1: {
                ((BankTransfer) activity).finish();
                break;
            }
            case 2: {
                ((CalculatorActivity) activity).finish();
                break;
            }
            case 3: {
                ((ChatActivity) activity).finish();
                break;
            }
            // Complain's listener starts the chat screen rather than closing, so Complain stays on
            // the back stack beneath ChatActivity.
            case 4: {
                Complain complain = (Complain) activity;
                Intent chat = new Intent(complain, ChatActivity.class);
                complain.startActivity(chat);
                break;
            }
            case 5: {
                ((DrivePackage) activity).finish();
                break;
            }
            case 6: {
                ((GlobalRecharge) activity).finish();
                break;
            }
            case 7: {
                ((History) activity).finish();
                break;
            }
            case 8: {
                ((InstallmentsActivity) activity).finish();
                break;
            }
            case 9: {
                ((LoanRecordsActivity) activity).finish();
                break;
            }
            case 10: {
                ((MobileBanking) activity).finish();
                break;
            }
            case 11: {
                ((MyUser) activity).finish();
                break;
            }
            case 12: {
                ((NotificationsActivity) activity).finish();
                break;
            }
            case 13: {
                ((PayBill) activity).finish();
                break;
            }
            case 14: {
                ((RegularPackage) activity).finish();
                break;
            }
            case 15: {
                ((RemittanceActivity) activity).finish();
                break;
            }
            default: {
                ((SendMoney) activity).finish();
            }
        }
    }
}
