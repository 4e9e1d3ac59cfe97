package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account as the server keeps it; name, email and address can be changed and saved.
 */
public class Profile extends AppCompatActivity {
    public EditText nameInput, emailInput, addressInput;
    public TextView phoneText;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;
    public String profileUrl, updateUrl;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_profile);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.profile_root), new InsetsPaddingListener(20));

        nameInput = findViewById(R.id.profile_name);
        emailInput = findViewById(R.id.profile_email);
        addressInput = findViewById(R.id.profile_address);
        phoneText = findViewById(R.id.profile_phone);
        findViewById(R.id.profile_back).setOnClickListener(view -> finish());
        findViewById(R.id.profile_save).setOnClickListener(view -> saveProfile());
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);

        String[] parts = profileData().split(":");
        if (parts.length == 3) {
            profileUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        parts = updateProfile().split(":");
        if (parts.length == 3) {
            updateUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        loadProfile();
    }

    public final void loadProfile() {
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, profileUrl, null, preferences, response -> {
            try {
                if (response.getBoolean("status")) {
                    JSONObject data = response.getJSONObject("data");
                    nameInput.setText(data.getString("name"));
                    emailInput.setText(data.getString("email"));
                    addressInput.setText(data.getString("address"));
                    phoneText.setText(data.getString("phone"));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            progressDialog.dismiss();
        }, error -> {
            progressDialog.dismiss();
            Toast.makeText(this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }));
    }

    /** Sends the changed fields; on success ShowToastRunnable closes the dialog and reloads. */
    public final void saveProfile() {
        String name = util.TextUtil.trimmedText(nameInput);
        if (name.isEmpty()) {
            nameInput.setError("Required...");
            nameInput.requestFocus();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("email", util.TextUtil.trimmedText(emailInput));
            body.put("address", util.TextUtil.trimmedText(addressInput));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.POST, updateUrl, body, preferences, response -> {
            try {
                if (response.getBoolean("status")) {
                    new Handler().postDelayed(new ShowToastRunnable(this, response.getString("message"), 2), 100L);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(this, response.getString("errors"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }, error -> {
            progressDialog.dismiss();
            Toast.makeText(this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }));
    }

    private native String profileData();

    private native String updateProfile();
}
