/*
 * Small fixed-size progress dialog of 140 by 130 dp, turned into pixels with the screen density
 * (280 by 260 px at density 2.0), centred horizontally and inflated from dialog_loading. The back
 * key and outside touches can't cancel it, so the screens that show it must call dismiss()
 * themselves, as DismissRunnable does.
 */
package com.ixnolix.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixnolix.topup.R;

import java.util.Objects;

public class Loading extends Dialog {
    public Loading(Context context) {
        super(context);
        WindowManager.LayoutParams params =
                Objects.requireNonNull(getWindow())
                        .getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);
        setTitle(null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(null);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null);
        setContentView(view);
        getWindow().setLayout((int) (140 * context.getResources().getDisplayMetrics().density),
                (int) (130 * context.getResources().getDisplayMetrics().density));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
