/*
 * Closes a loading dialog when posted to a Handler. The caller's kind decides which screen type
 * the untyped target is cast to.
 */
package com.ixnolix.topup.addmoney;

// Dismisses the loading dialog of the screen selected by kind.
public final class DismissTask implements Runnable {
   public final int kind;
   public final Object target;

   /**
    * Kinds 0, 1, 3 and 4 need an AddMoney target. Kind 2 and any other value need a
    * ManualAddMoney, otherwise run throws ClassCastException.
    */
   public DismissTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         ((AddMoney)this.target).loadingDialog.dismiss();
         break;
      case 1:
         ((AddMoney)this.target).loadingDialog.dismiss();
         break;
      case 2:
         ((ManualAddMoney)this.target).loadingDialog.dismiss();
         break;
      case 3:
         ((AddMoney)this.target).loadingDialog.dismiss();
         break;
      case 4:
         ((AddMoney)this.target).loadingDialog.dismiss();
         break;
      default:
         ((ManualAddMoney)this.target).loadingDialog.dismiss();
      }

   }
}
