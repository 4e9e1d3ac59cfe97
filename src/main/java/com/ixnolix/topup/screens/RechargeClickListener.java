/*
 * One click handler serves several Recharge controls, with mode choosing the action: 0 closes the
 * screen, 1 selects Prepaid, 2 selects Postpaid and any other value selects Skitto. Each selection
 * checks one radio, clears the other two, hides the operator logo and sets accountType. Only the
 * Skitto case then shows a logo.
 */
package com.ixnolix.topup.screens;

import android.view.View;

import com.ixnolix.topup.R;

public final class RechargeClickListener implements View.OnClickListener {

    public final int mode;
    public final Recharge recharge;

    public RechargeClickListener(Recharge recharge, int mode) {
        this.mode = mode;
        this.recharge = recharge;
    }

    @Override
    public void onClick(View view) {
        Recharge recharge = this.recharge;

        // mode is fixed at construction, so each view needs its own instance with the right value.
        switch (mode) {
            case 0: {
                recharge.finish();
                return;
            }
            case 1: {
                // The other two radios are cleared by hand so that only one of the three stays
                // checked.
                recharge.prepaidRadio.setChecked(true);
                recharge.postpaidRadio.setChecked(false);
                recharge.skittoRadio.setChecked(false);

                //Hide Logo
                recharge.operatorLogo.setVisibility(View.GONE);

                if (recharge.prepaidRadio.isChecked()) {
                    recharge.accountType = "Prepaid";
                }
                return;
            }
            case 2: {
                recharge.postpaidRadio.setChecked(true);
                recharge.prepaidRadio.setChecked(false);
                recharge.skittoRadio.setChecked(false);

                //Hide Logo
                recharge.operatorLogo.setVisibility(View.GONE);

                if (recharge.postpaidRadio.isChecked()) {
                    recharge.accountType = "Postpaid";
                }
                return;
            }
            // Catches every value other than 0, 1 and 2, so 3 or -1 both select Skitto.
            default: {
                recharge.postpaidRadio.setChecked(false);
                recharge.prepaidRadio.setChecked(false);
                recharge.skittoRadio.setChecked(true);

                //Hide Logo
                recharge.operatorLogo.setVisibility(View.GONE);

                if (recharge.skittoRadio.isChecked()) {
                    recharge.accountType = "Skitto";
                    recharge.showOperatorLogo(R.drawable.ic_logo_skitto);
                }
                return;
            }
        }
    }
}
