/*
 * Sets up the change-password screen with an edge-to-edge layout, light status bar icons and inset
 * padding on the root view. It reads the phone number from the launching intent and builds
 * changePasswordUrl from a string returned by the native method. The back and submit buttons both
 * get an ActionClickListener holding this activity, told apart by codes 0 and 1.
 */
package com.ixnolix.topup.auth;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

public class ChangePasswordActivity extends AppCompatActivity {
    static {
        // Loaded once when the class initializes, so the native newPassword method is bound before
        // onCreate calls it.
        System.loadLibrary("native-lib");
    }

    public EditText passwordInput, confirmInput;
    public Button submitButton;
    public Loading loading;
    /**
     * phoneNumber is null when the intent has no number extra, and changePasswordUrl stays null
     * unless the native string splits into exactly three parts.
     */
    public String phoneNumber, changePasswordUrl;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();

        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, decorView);
        // false asks for light status bar icons, suited to a dark background behind the status
        // bar.
        windowInsetsControllerCompat.setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_change_password);


        InsetsPaddingListener insetsListener = new InsetsPaddingListener(18);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        phoneNumber = getIntent().getStringExtra("number");

        // The native string is read as three colon-separated parts. The first two go to
        // Base.decrypt and the third is appended to its result. Any other part count leaves
        // changePasswordUrl null.
        String[] parts = newPassword().split(":");
        if (parts.length == 3) {
            String baseUrl = Base.decrypt(parts[0], parts[1]);
            changePasswordUrl = baseUrl + parts[2];
        }


        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener(this, 0));

        passwordInput = findViewById(R.id.pass);
        confirmInput = findViewById(R.id.confirmPass);
        submitButton = findViewById(R.id.passSubmitButton);

        loading = new Loading(this);

        submitButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    private native String newPassword();
}
