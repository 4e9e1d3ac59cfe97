package com.ixnolix.topup.addmoney;

import android.app.Activity;
import android.widget.Toast;

import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;

/**
 * After a deposit claim is accepted: dismisses the loading dialog and shows the server's message
 * under "Congrats". kind 7 is for AddmoneyActivity, 8 for BankGatewayActivity.
 */
public final class DepositResultTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final int kind;

    public DepositResultTask(Activity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        Loading loading = kind == 7 ? ((AddmoneyActivity) activity).loadingDialog : ((BankGatewayActivity) activity).loadingDialog;
        ResponseMsg responseMessage = kind == 7 ? ((AddmoneyActivity) activity).responseMessage : ((BankGatewayActivity) activity).responseMessage;
        loading.dismiss();
        responseMessage.show();
        responseMessage.setContent("Congrats", message);
        responseMessage.setCloseListener();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
