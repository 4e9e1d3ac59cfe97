package com.ixnolix.topup.auth;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

/**
 * LoginActivity lets users sign in with a phone number and a password.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText phoneInput;                          // Input for user's phone number
    public TextInputEditText passwordInput;              // Password field
    public Button loginButton;                           // Main login button
    public TextView forgotLink;                           // Clickable text link
    /**
     * Built in onCreate from the three colon-separated parts returned by login(). It stays null
     * when the split gives a different count.
     */
    public String serverUrl;
    public CountryCodePicker countryPicker;              // Country selector

    static { System.loadLibrary("native-lib"); }

    /**
     * Returns "a:b:c". Base.decrypt gets the first two parts, and the third is appended unchanged.
     */
    private native String login();

    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content draws behind the system bars, and the insets listener below pads root back into
        // view.
        EdgeToEdge.enable(this);

        // Window insets controller, light status bars off
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_login);

        final View root = findViewById(R.id.root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(21));

        forgotLink = (TextView) findViewById(R.id.loginText);
        countryPicker = findViewById(R.id.ccp);
        phoneInput = (EditText) findViewById(R.id.phoneField);
        passwordInput = (TextInputEditText) findViewById(R.id.passwordField);
        loginButton = (Button) findViewById(R.id.loginButton);

        String encoded = login();
        String[] parts = encoded.split(":");
        if (parts.length == 3) {
            String baseUrl = Base.decrypt(parts[0], parts[1]);
            serverUrl = baseUrl + parts[2];
        }

        loadingDialog = new Loading(LoginActivity.this);
        preferences = new SharedPreferenceManager(this);

        countryPicker.setDefaultCountryUsingNameCode("BD");
        // True makes the picker fall back to the BD default when detection fails.
        countryPicker.setAutoDetectedCountry(true);
        countryPicker.getSelectedCountryName();
        countryPicker.getSelectedCountryCode();

        countryPicker.setOnCountryChangeListener(
                new LoginCallback(LoginActivity.this)
        );

        // The int selects each listener's action. Close, the forgot link and login each get a
        // different value.
        findViewById(R.id.close).setOnClickListener(
                new LoginClickListener(LoginActivity.this, 0)
        );

        forgotLink.setOnClickListener(
                new LoginClickListener(LoginActivity.this, 1)
        );

        loginButton.setOnClickListener(
                new LoginClickListener(LoginActivity.this, 2)
        );
    }
}
