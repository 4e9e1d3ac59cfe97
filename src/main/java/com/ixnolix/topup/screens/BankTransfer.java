/*
 * Runs the bank-transfer form. At creation it resolves two URLs from native-library values and
 * binds the inputs, a bank spinner and four single-character PIN boxes. It also wires the back
 * button and the submit button's progress-complete event to BankTransferSubmitter. Every onResume
 * shows the loading view and sends an authorized GET to banksUrl, then refills bankNames from the
 * reply and refreshes the spinner. chainInputs links the PIN boxes so that typing moves focus
 * forward and backspace moves it back, and it assembles pinCode. TransferRequest is the authorized
 * POST type whose responses and errors go to BankTransferSubmitter.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * Loads bank names on each resume and collects a four-digit PIN from pinDigit1 to pinDigit4.
 */
public class BankTransfer extends AppCompatActivity {
 /**
  * Both return the raw colon-separated values that onCreate turns into banksUrl and transferUrl.
  * They need native-lib, which the static block loads when the class is initialised.
  */
 private native String loadBanks();
 private native String bankTransfer();

 public EditText accountNameInput, districtInput, accountNumberInput, referenceInput, amountInput, pinDigit1, pinDigit2, pinDigit3, pinDigit4;
 public ModernButton submitButton;
 public Spinner bankSpinner;
 /**
  * selectedBank is the chosen spinner label. pinCode stays null until some box receives a single
  * character while pinDigit4 already holds one.
  */
 public String selectedBank, pinCode;
 /**
  * Backing list shared with bankAdapter. It is changed in place, so each change must be followed
  * by notifyDataSetChanged for the spinner to show it.
  */
 public ArrayList<String> bankNames;
 public ArrayAdapter<String> bankAdapter;
 public Loading loading;
 public SharedPreferenceManager preferences;
 public ResponseMsg responseMsg;
 public String banksUrl;

 public String transferUrl;

 static {
  System.loadLibrary("native-lib");
 }

 @Override
 public final void onCreate(Bundle savedInstanceState){
  super.onCreate(savedInstanceState);

  EdgeToEdge.enable(this);

  Window window = getWindow();
  View decorView = getWindow().getDecorView();
  WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
  insetsController.setAppearanceLightStatusBars(false);

  setContentView(R.layout.activity_bank_transfer);

  final View rootView = findViewById(R.id.main);
  ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsPaddingListener(1));

  // Same three-part rule as AddUser. With any other count banksUrl stays null, and onResume
  // passes null to the request.
  String[] banksParts = loadBanks().split(":");
  if(banksParts.length == 3){
   banksUrl = Base.decrypt(
           banksParts[0],
           banksParts[1]) + banksParts[2];
  }

  // Decoded the same way. transferUrl stays null unless the value has exactly three parts.
  String[] transferParts = bankTransfer().split(":");
  if(transferParts.length == 3){
   transferUrl = Base.decrypt(
           transferParts[0],
           transferParts[1]) + transferParts[2];
  }

  accountNameInput = findViewById(R.id.digitOne);
  districtInput = findViewById(R.id.digitTwo);
  accountNumberInput = findViewById(R.id.digitThree);
  referenceInput = findViewById(R.id.digitFour);
  amountInput = findViewById(R.id.digitFive);
  pinDigit1 = findViewById(R.id.digitSix);
  pinDigit2 = findViewById(R.id.digitSeven);
  pinDigit3 = findViewById(R.id.digitEight);
  pinDigit4 = findViewById(R.id.digitNine);
  submitButton = findViewById(R.id.btnSubmit);
  bankSpinner = findViewById(R.id.spinner_role);
  bankNames = new ArrayList<>();

  loading = new Loading(this);
  preferences = new SharedPreferenceManager(this);
  responseMsg = new ResponseMsg(this);

  bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, bankNames);
  bankSpinner.setAdapter(bankAdapter);

  bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    selectedBank = parent.getItemAtPosition(position).toString();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {}
  });

  // Each box moves focus forward on one character and back on backspace. pinDigit1 has no previous
  // box, and pinDigit4 points to itself so focus stays put.
  chainInputs(pinDigit1, pinDigit2, null);
  chainInputs(pinDigit2, pinDigit3, pinDigit1);
  chainInputs(pinDigit3, pinDigit4, pinDigit2);
  chainInputs(pinDigit4, pinDigit4, pinDigit3);

  findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this, 1));

  // BankTransferSubmitter also serves as the error listener of the bank-list request in onResume,
  // with action 1. Action 0 here handles the progress-complete event.
  submitButton.setOnProgressCompleteListener(new BankTransferSubmitter(this, 0));

 }

 @Override
 public final void onResume(){
  super.onResume();

  // Shown before the request is sent. Success posts DismissOrScrollRunnable, and an error goes to
  // BankTransferSubmitter.
  loading.show();

  Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, banksUrl, null, new Response.Listener<JSONObject>() {
   @Override
   public final void onResponse(JSONObject response) {
    try {
    // A missing "status", a missing "data" or an item without a string "name" throws
    // JSONException, and the catch turns it into a RuntimeException. When status is false the list
    // is left unchanged and only the runnable is posted.
    if (response.getBoolean("status")) {
     Object data = response.get("data");
     // Each load replaces the list, so returning to the screen adds no duplicates.
     bankNames.clear();
     // data may be an array of objects or an object whose values are objects. {"a":{"name":"X"}}
     // adds "X". Any other type leaves the list cleared and empty.
     if (data instanceof JSONArray) {
      JSONArray jsonArray = (JSONArray) data;
      for (int i = 0; i < jsonArray.length(); i++) {
       bankNames.add(jsonArray.getJSONObject(i).getString("name"));
      }
     } else if (data instanceof JSONObject) {
      JSONObject banks = (JSONObject) data;
      Iterator<String> keys = banks.keys();
      while (keys.hasNext()) {
       bankNames.add(banks.getJSONObject(keys.next()).getString("name"));
      }
     }
     bankAdapter.notifyDataSetChanged();
    }
     // A zero delay still defers the runnable until after this callback returns, because it is
     // queued on this thread's looper.
     new Handler().postDelayed(new DismissOrScrollRunnable(0, BankTransfer.this), 0L);
    } catch (JSONException e) { throw new RuntimeException(e); }
   }
  }, new BankTransferSubmitter(this, 1)) {
   @Override
   public final Map<String, String> getHeaders() {
    // Header map built the same way as in TransferRequest, from this activity's preferences.
    HashMap map = new HashMap();
    StringBuilder builder = new StringBuilder("Bearer ");
    TextUtil.putHeader(preferences, builder, map, "Authorization");
    return map;
   }
  };
  // Caching is off and the queue cache is cleared after adding, so each resume fetches a fresh
  // list rather than a stored one.
  request.setShouldCache(false);
  // A new request queue is created on every resume.
  RequestQueue queue = Volley.newRequestQueue(this);
  // 10000 ms initial timeout, at most one retry, backoff multiplier 1, so there are at most two
  // attempts.
  request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
  queue.add(request);
  queue.getCache().clear();
 }

 public void chainInputs(EditText current, EditText next, EditText previous) {
  current.addTextChangedListener(new TextWatcher() {
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Acts only when the box holds exactly one character. Clearing a box to empty does not move
    // focus here; backspace handling is in the key listener below.
    if (s.length() == 1) {
     next.requestFocus();
     // pinCode is rebuilt when a box gets a character while pinDigit4 holds one, so a corrected
     // earlier box counts too. Boxes holding "1", "2", "3", "4" give "1234".
     if(pinDigit4.length() == 1){
      pinCode = new StringBuilder()
              .append(pinDigit1.getText().toString())
              .append(pinDigit2.getText().toString())
              .append(pinDigit3.getText().toString())
              .append(pinDigit4.getText().toString())
              .toString();
     }
    }
   }

   @Override
   public void afterTextChanged(Editable s) {}
  });

  // BackspaceFocusListener gets the box before this one, which is null for pinDigit1.
  current.setOnKeyListener(new BackspaceFocusListener(current, previous, 0));
 }

    /**
     * Keeps the activity so that getHeaders can read its preferences when Volley sends the
     * request.
     */
    static class TransferRequest extends JsonObjectRequest {
        public final BankTransfer bankTransfer;

        public TransferRequest(BankTransfer bankTransfer, String url, JSONObject body, BankTransferSubmitter listener, BankTransferSubmitter errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.bankTransfer = bankTransfer;
        }

        @Override
        public final Map<String, String> getHeaders() {
            HashMap map = new HashMap();
            StringBuilder builder = new StringBuilder("Bearer ");
            TextUtil.putHeader(bankTransfer.preferences, builder, map, "Authorization");
            return map;
        }
    }
}
