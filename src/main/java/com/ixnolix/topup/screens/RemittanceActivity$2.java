package com.ixnolix.topup.screens;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the country name chosen in the spinner.
 */
class RemittanceActivity$2 implements AdapterView.OnItemSelectedListener {

    public final RemittanceActivity activity;

    public RemittanceActivity$2(RemittanceActivity remittanceActivity) {
        this.activity = remittanceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // Stored as the item's string form. onNothingSelected leaves selectedItem as it was, which
        // is null until the first selection.
        String obj = adapterView.getItemAtPosition(i).toString();
        this.activity.selectedItem = obj;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
