package com.ixnolix.topup.utils;

import android.app.Application;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.b_2;
import com.bumptech.glide.e;

public class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        e builder = new e();
        GeneratedAppGlideModule module = b_2.b(this);
        // Replaces any existing Glide instance with one built from these settings
        synchronized (b_2.class) {
            if (b_2.n != null) {
                b_2.e();
            }
            b_2.d(this, builder, module);
        }
    }
}
