package com.ixnolix.topup.screens;

import N.v0_2;
import N.w0_2;
import N.y0_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;

import com.ixnolix.topup.R;

import java.util.WeakHashMap;

public class UserPageActivity extends g.h {
    public static final int INITIAL;

    static {
        INITIAL = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        Window window = getWindow();
        r3.c_2 wrapper = new r3.c_2(window.getDecorView());
        // Pick the insets controller implementation for the running API level
        int sdk = Build.VERSION.SDK_INT;
        s4.l_2 controller;
        // window.getInsetsController() exists only from API 30, so this check must stay ahead of
        // that call. Older levels split again at 26.
        if (sdk >= 30) {
            y0_2 controller30 = new y0_2(window.getInsetsController(), wrapper);
            controller = controller30;
            // The window is assigned after construction, and only on the API 30 path.
            controller30.h = window;
        } else {
            controller = sdk >= 26 ? new w0_2(window, wrapper) : new v0_2(window, wrapper);
        }
        controller.I(false);

        setContentView(R.layout.activity_user_page);

        View view = findViewById(R.id.main);
        InsetsPaddingListener listener = new InsetsPaddingListener(25);
        WeakHashMap viewMap = N.S_2.a;
        N.F_2.u(view, listener);

        // Mode 2 has no case in UserPageClickListener and falls to its default, which finishes
        // this screen. Mode 0 opens AddUser and mode 1 opens MyUser.
        findViewById(R.id.back_icon).setOnClickListener(new UserPageClickListener(this, 2));

        findViewById(R.id.add_user).setOnClickListener(new UserPageClickListener(this, 0));

        findViewById(R.id.my_user).setOnClickListener(new UserPageClickListener(this, 1));
    }

}
