package com.ixnolix.topup.utils;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public class MyApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        GlideBuilder builder = new GlideBuilder();
        // Replaces any existing Glide instance with one built from these settings
        Glide.init(this, builder);
    }
}
