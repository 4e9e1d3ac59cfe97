package com.ixnolix.topup.auth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.hbb20.CountryCodePicker;
import com.ixnolix.topup.R;

/**
 * Registration step 1: name, phone, password, account type and country. Registration goes on only
 * with location permission and location switched on (RegisterCallback).
 */
public class RegisterActivity extends AppCompatActivity {
    public EditText nameField;
    public EditText phoneField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    // The Personal radio picks "user", the Business one "retailer".
    public RadioButton personalRadio;
    public RadioButton businessRadio;
    public CountryCodePicker countryPicker;
    // The account type ("user" or "retailer"), set by the radios.
    public String accountType;
    public String selectedCountryName;
    public ActivityResultLauncher<IntentSenderRequest> settingsLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        nameField = findViewById(R.id.registerName);
        phoneField = findViewById(R.id.registerPhone);
        passwordField = findViewById(R.id.registerPassword);
        confirmPasswordField = findViewById(R.id.registerConfirmPassword);
        personalRadio = findViewById(R.id.registerPersonal);
        businessRadio = findViewById(R.id.registerBusiness);
        countryPicker = findViewById(R.id.registerCountry);
        selectedCountryName = countryPicker.getSelectedCountryName();
        countryPicker.setOnCountryChangeListener(new RegisterCallback(this, 0));

        findViewById(R.id.registerLogin).setOnClickListener(new RegisterClickListener(this, 0));
        personalRadio.setOnClickListener(new RegisterClickListener(this, 1));
        businessRadio.setOnClickListener(new RegisterClickListener(this, 2));
        findViewById(R.id.registerButton).setOnClickListener(new RegisterClickListener(this, 3));

        // RegisterCallback kind 1 takes the settings resolution result, kind 2 the permissions.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RegisterCallback(this, 1));
        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new RegisterCallback(this, 2))
                .launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public boolean isLocationEnabled() {
        return LocationManagerCompat.isLocationEnabled((LocationManager) getSystemService(LOCATION_SERVICE));
    }

    /**
     * Asks for a fresh fix, so that the document step's last-location read finds a recent one.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationServices.getFusedLocationProviderClient(this).getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null);
    }

    public void showErrorAndFinish(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }
}
