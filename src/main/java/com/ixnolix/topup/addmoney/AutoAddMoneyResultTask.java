/*
 * Shows the outcome of an automatic deposit on AddMoney. It closes the loading dialog and opens
 * the response dialog, headed Congrats for kind 0 or Sorry for any other kind, with the message as
 * its body. The same message is repeated in a toast.
 */
package com.ixnolix.topup.addmoney;

import android.widget.Toast;

import com.ixnolix.topup.extras.DialogActionClickListener;

public final class AutoAddMoneyResultTask implements Runnable {
   public final int kind;
   public final AddMoney money;
   public final String message;

   public AutoAddMoneyResultTask(AddMoney money, String message, int kind) {
      this.kind = kind;
      this.money = money;
      this.message = message;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.money.loadingDialog.dismiss();
         (this.money.responseMessage).show();
         (this.money.responseMessage).setContent("Congrats", this.message);
         (this.money.responseMessage).closeButton.setOnClickListener(new DialogActionClickListener(this.money.responseMessage, 2));
         Toast.makeText(this.money.getContext(), this.message, Toast.LENGTH_SHORT).show();
         break;
      default:
         this.money.loadingDialog.dismiss();
         (this.money.responseMessage).show();
         (this.money.responseMessage).setContent("Sorry", this.message);
         (this.money.responseMessage).closeButton.setOnClickListener(new DialogActionClickListener(this.money.responseMessage, 2));
         Toast.makeText(this.money.getContext(), this.message, Toast.LENGTH_SHORT).show();
      }

   }
}
