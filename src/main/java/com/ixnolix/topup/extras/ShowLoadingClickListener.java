package com.ixnolix.topup.extras;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.ixnolix.topup.auth.LoginTask;

public final class ShowLoadingClickListener implements View.OnClickListener {
    public final ResponseMsg responseDialog;
    public final Loading loading;
    public final Activity activity;

    public ShowLoadingClickListener(ResponseMsg responseDialog, Loading loading, Activity activity){
        this.responseDialog = responseDialog;
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ResponseMsg responseDialog = this.responseDialog;
        Loading loading = this.loading;
        // The loading dialog is shown before the response dialog is dismissed. After 1500 ms, both
        // dialogs, the activity and 5 are passed to LoginTask, which goes back to login.
        loading.show();
        responseDialog.dismiss();
        new Handler().postDelayed(new LoginTask(responseDialog, activity, loading, 5), 1500);
    }
}
