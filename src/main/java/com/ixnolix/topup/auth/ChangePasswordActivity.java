package com.ixnolix.topup.auth;

import N.F_2;
import N.S_2;
import N.v0_2;
import N.w0_2;
import N.y0_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.utils.Base;

import java.util.WeakHashMap;

public class ChangePasswordActivity extends g.h {
    /**
     * native-lib must be loaded before onCreate calls newPassword(). The static block does this
     * once, when the class is first loaded.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        System.loadLibrary("native-lib");
    }

    public EditText passwordInput, confirmInput;
    public Button submitButton;
    public Loading loading;
    public String phoneNumber, passwordSecret;

    @Override
    public final void onBackPressed() {
        // The activity is finished right after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.activity.q_2.a(this);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        r3.c_2 keyboardController = new r3.c_2(decorView);
        s4.l_2 windowInsetsControllerCompat;
        // getInsetsController exists only from API 30, so older releases take the window-based
        // branches.
        if (Build.VERSION.SDK_INT >= 30) {
            y0_2 insetsController = new y0_2(window.getInsetsController(), keyboardController);
            insetsController.h = window;
            windowInsetsControllerCompat = insetsController;
        } else if (Build.VERSION.SDK_INT >= 26) {
            windowInsetsControllerCompat = new w0_2(window, keyboardController);
        } else {
            windowInsetsControllerCompat = new v0_2(window, keyboardController);
        }
        windowInsetsControllerCompat.I(false);

        setContentView(R.layout.activity_change_password);


        G1.e insetsListener = new G1.e(18);
        View viewById = findViewById(R.id.main);
        WeakHashMap weakHashMap = S_2.a;
        F_2.u(viewById, insetsListener);

        // Stays null when the starting intent has no number extra.
        phoneNumber = getIntent().getStringExtra("number");

        // The native string is read as three colon-separated parts. The first two go to
        // Base.decrypt and the third is appended to its result. Any other part count leaves
        // passwordSecret null.
        String[] parts = newPassword().split(":");
        if (parts.length == 3) {
            String key = Base.decrypt(parts[0], parts[1]);
            passwordSecret = key + parts[2];
        }


        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this, 0));

        passwordInput = findViewById(R.id.pass);
        confirmInput = findViewById(R.id.confirmPass);
        submitButton = findViewById(R.id.passSubmitButton);

        loading = new Loading(this);

        submitButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Implemented in native-lib, which the static block loads.
     */
    private native String newPassword();
}
