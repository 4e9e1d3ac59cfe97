package com.ixnolix.topup.screens;

import N.u0_2;

import android.util.Log;
import android.view.View;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InsetsPaddingListener implements N.q_2, v0.l_2, X2.e, p0.m_2 {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(p0.k_2 target, p0.n_2 argument) {
        switch (this.kind) {
            case 27:
                target.b(argument);
                return;
            case 28:
                target.a(argument);
                return;
            default:
                target.f(argument);
                return;
        }
    }

    @Override
    public Object b(E1.d_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    @Override
    public void c(v0.o_2 error) {
        int value = LoanActivity.DEFAULT_VALUE;
        Log.e("@@@", error.toString());
    }

    // Pads the view by the system insets of type 7
    @Override
    public u0_2 g(View view, u0_2 windowInsets) {
        switch(this.kind) {
            case 0: {
                int value = AddUser.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 1: {
                int value = BankTransfer.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 2: {
                int value = CalculatorActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 3: {
                int value = ChatActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 4: {
                int value = CompanyActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 5: {
                int value = Complain.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 6: {
                int value = DevActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 7: {
                int value = DrivePackage.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 8: {
                int value = GlobalRecharge.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 9: {
                int value = GroupActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 10: {
                int value = History.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 11: {
                int value = InstallmentsActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 12: {
                int value = LoanActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 14: {
                int value = LoanRecordsActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 15: {
                int value = MessageActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 16: {
                int value = MobileBanking.defaultValue;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 17: {
                int value = MyUser.defaultValue;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 18: {
                int value = NotificationsActivity.defaultValue;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 19: {
                int value = PayBill.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 20: {
                int value = Profile.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 21: {
                int value = Recharge.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 22: {
                int value = RegularPackage.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 23: {
                int value = RemittanceActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            case 24: {
                int value = SendMoney.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
            default: {
                int value = UserPageActivity.DEFAULT_VALUE;
                E.f_2 insets = windowInsets.a.f(7);
                view.setPadding(insets.a, insets.b, insets.c, insets.d);
                return windowInsets;
            }
        }
    }
}
