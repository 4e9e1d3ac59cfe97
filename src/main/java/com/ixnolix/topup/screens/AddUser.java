/*
 * Builds the create-user form. At startup it resolves the account-creation URL from a
 * native-library value and binds the text fields, the role spinner and the country picker. Submit
 * and back clicks go to AddUserActionListener with actions 0 and 1, and country changes go to
 * AddUserResponseHandler. CreateAccountRequest is the Volley POST type for this form:
 * AddUserResponseHandler receives both its responses and its errors, and it adds an Authorization
 * header built from the stored preferences.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.hbb20.CountryCodePicker;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Screen for creating a user. createAccountUrl comes from a native value.
 */
public class AddUser extends AppCompatActivity {
 /**
  * Declared native and bound from native-lib, which the static block loads when the class is
  * initialised, before any instance can call it.
  */
 private native String createAccountTwo();

 static {
  System.loadLibrary("native-lib");
 }

 public EditText nameField, emailField, phoneField, nidPassportField, pinField, passwordField, confirmPasswordField;
 public Button submitButton;
 public CountryCodePicker countryPicker;
 public Loading loading;
 public SharedPreferenceManager preferences;
 public ResponseMsg responseMsg;
 public String countryName;
 public String countryCode;
 public String createAccountUrl;
 // The level sent to the server, from the selected role.
 public String level;

 /**
  * Null until the spinner listener below reports a selection.
  */
 public String selectedRole;

 @Override
 public final void onCreate(Bundle savedInstanceState){
  super.onCreate(savedInstanceState);

  EdgeToEdge.enable(this);
  Window window = getWindow();
  View decorView = getWindow().getDecorView();
  WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
  insetsController.setAppearanceLightStatusBars(false);

  setContentView(R.layout.activity_add_user);

  final View rootView = findViewById(R.id.main);
  ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(0));

  // The native value is made of three ':'-separated parts
  String[] parts = createAccountTwo().split(":");
  // Needs exactly three parts. "x:y:z" gives Base.decrypt("x", "y") + "z". Any other count leaves
  // createAccountUrl null.
  if(parts.length == 3){
   createAccountUrl = Base.decrypt(
           parts[0],
           parts[1]) + parts[2];
  }

  nameField = findViewById(R.id.name);
  emailField = findViewById(R.id.email);
  phoneField = findViewById(R.id.phone);
  nidPassportField = findViewById(R.id.code);
  pinField = findViewById(R.id.password);
  passwordField = findViewById(R.id.confirmPassword);
  confirmPasswordField = findViewById(R.id.address);
  submitButton = findViewById(R.id.next);
  countryPicker = findViewById(R.id.countryPicker);

  loading = new Loading(this);
  preferences = new SharedPreferenceManager(this);
  responseMsg = new ResponseMsg(this);

  // Initialize Spinner
  Spinner spinner = findViewById(R.id.spinner_role);

  // Data for Spinner
  List<String> roles = new ArrayList<>();
  // List order sets spinner positions, so SubAdmin is at position 0.
  roles.add("SubAdmin");
  roles.add("DGM");
  roles.add("Agent");
  roles.add("Personal");

  // Adapter for Spinner
  ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, roles);
  spinner.setAdapter(adapter);

  // Set listener
  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Stores the label text itself, for example "Agent", not the position.
    selectedRole = parent.getItemAtPosition(position).toString();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {}
  });

  // BD is only the starting choice, because auto-detection is switched on next and can replace it.
  countryPicker.setDefaultCountryUsingNameCode("BD");
  countryPicker.setAutoDetectedCountry(true);

  // Read once here. Later picker changes are reported to the AddUserResponseHandler registered
  // below.
  countryName = countryPicker.getSelectedCountryName();
  countryPicker.getSelectedCountryCode();

  countryPicker.setOnCountryChangeListener(new AddUserResponseHandler(this));

  // One listener class serves both buttons, and the int picks the branch: 1 for back, 0 for
  // submit.
  findViewById(R.id.back_btn).setOnClickListener(new AddUserActionListener(this, 1));

  submitButton.setOnClickListener(new AddUserActionListener(this, 0));

 }

    /**
     * Keeps the activity so that getHeaders, which Volley calls when it sends the request, can
     * reach the activity's preferences.
     */
    static class CreateAccountRequest extends JsonObjectRequest {
        public final AddUser addUser;

        public CreateAccountRequest(AddUser addUser, String url, JSONObject body, AddUserResponseHandler listener, AddUserResponseHandler errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.addUser = addUser;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // TextUtil.putHeader gets the preferences, the "Bearer " prefix builder and the header
            // name, and fills this map.
            HashMap map = new HashMap();
            StringBuilder builder = new StringBuilder("Bearer ");
            TextUtil.putHeader(addUser.preferences, builder, map, "Authorization");
            return map;
        }
    }
}
