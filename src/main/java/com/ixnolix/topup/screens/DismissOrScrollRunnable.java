/*
 * Shared Runnable that closes a loading dialog on one of many screens, or, for kind 14, scrolls
 * the group chat to its last row. The int given to the constructor decides which type target is
 * cast to, so each caller must pair the kind with the matching object. A mismatch throws
 * ClassCastException only when the runnable runs. Callers post it to a view or a handler, so the
 * work happens later on that thread.
 */
package com.ixnolix.topup.screens;

public final class DismissOrScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DismissOrScrollRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind takes the object that holds the dialog: kinds 1, 2, 3, 5, 6, 7, 10 and 11 a
        // listener of the screen, the others the activity itself. Any kind not listed, including
        // 17, falls to the NotificationsActivity cast.
        switch (kind) {
            // Kinds 0, 8, 9 and 16 close a field named loading; kind 11 also uses loading, reached
            // through the screen's listener. The other dialog kinds use progressDialog.
            case 0: ((BankTransfer) target).loading.dismiss(); break;
            case 1: ((ChatActivity.AdminsListener) target).activity.progressDialog.dismiss(); break;
            case 2: ((CompanyActivity.CompanyDetailsListener) target).activity.progressDialog.dismiss(); break;
            case 3: ((Complain.SupportLinksListener) target).activity.progressDialog.dismiss(); break;
            case 4: ((GlobalRecharge) target).progressDialog.dismiss(); break;
            case 5: ((History.HistoryListener) target).activity.progressDialog.dismiss(); break;
            case 6: ((InstallmentsActivity.InstallmentsListener) target).activity.progressDialog.dismiss(); break;
            case 7: ((LoanRecordsActivity.RecordsListener) target).activity.progressDialog.dismiss(); break;
            case 8: ((MyUser) target).loading.dismiss(); break;
            case 9: ((NotificationsActivity) target).loading.dismiss(); break;
            case 10: ((PayBill.BillersListener) target).activity.progressDialog.dismiss(); break;
            case 11: ((RemittanceActivity.CountryListListener) target).activity.loading.dismiss(); break;
            case 12: ((CompanyActivity) target).progressDialog.dismiss(); break;
            case 13: ((Complain) target).progressDialog.dismiss(); break;
            // GroupActivity scroll to bottom
            case 14: {
                GroupActivity activity = (GroupActivity) target;
                // This runs after notifyItemInserted has been called, so the new row already
                // counts. For example, 5 rows scrolls to position 4.
                activity.recyclerView.scrollToPosition(activity.chatList.size() - 1);
                break;
            }
            case 15: ((History) target).progressDialog.dismiss(); break;
            // Kind 16 does the same as kind 8 on MyUser.
            case 16: ((MyUser) target).loading.dismiss(); break;
            default: ((NotificationsActivity) target).loading.dismiss(); break;
        }
    }
}
