package com.ixnolix.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnolix.topup.R;

/**
 * Watches the phone field and picks the operator from the number's prefix.
 */
class Recharge$1 implements TextWatcher {

    public final Recharge activity;

    public Recharge$1(Recharge recharge) {
        this.activity = recharge;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 4 is View.INVISIBLE. The logo is hidden, keeping its space, before each edit, and shown
        // again only if one of the prefixes below matches.
        this.activity.operatorLogo.setVisibility(4);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String trim = charSequence.toString().trim();
        Recharge recharge = this.activity;
        // Prefixes are checked on the trimmed text. When none matches, the logo stays hidden and
        // operatorName and operatorCode keep their previous values.
        if (trim.startsWith("017") || trim.startsWith("013")) {
            recharge.operatorName = "Gramenphone";
            recharge.operatorCode = "GP";
            recharge.showOperatorLogo(2131231170);
        } else if (trim.startsWith("018")) {
            recharge.operatorName = "Robi";
            recharge.operatorCode = "RB";
            recharge.showOperatorLogo(2131231298);
        } else if (trim.startsWith("016")) {
            recharge.operatorName = "Airtel";
            recharge.operatorCode = "AT";
            recharge.showOperatorLogo(2131230842);
        } else if (trim.startsWith("019") || trim.startsWith("014")) {
            recharge.operatorName = "Banglalink";
            recharge.operatorCode = "BL";
            recharge.showOperatorLogo(2131230847);
        } else if (trim.startsWith("015")) {
            recharge.operatorName = "Teletalk";
            recharge.operatorCode = "TT";
            recharge.showOperatorLogo(2131231306);
        } else if (recharge.skittoRadio.isChecked() && "Skitto".equals(recharge.operatorName)) {
            recharge.operatorName = "Skitto";
            recharge.operatorCode = "SK";
            recharge.showOperatorLogo(R.drawable.ic_logo_skitto);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
