/*
 * Handles the buttons of BankGatewayActivity. Kind 0 closes the screen, kind 1 copies
 * accountNumber to the clipboard, and any other kind copies ibnNumber.
 */
package com.ixnolix.topup.addmoney;

import android.view.View;

import com.ixnolix.topup.extras.Helper;

public final class BankGatewayClickListener implements View.OnClickListener {
   public final int kind;
   public final BankGatewayActivity activity;

   public BankGatewayClickListener(BankGatewayActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.activity.finish();
         break;
      case 1:
         Helper.copyToClipboard(this.activity, this.activity.accountNumber);
         break;
      default:
         Helper.copyToClipboard(this.activity, this.activity.ibnNumber);
      }

   }
}
