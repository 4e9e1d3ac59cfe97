/*
 * Remittance form screen: onCreate turns two native strings into remittanceUrl, used for the
 * country list, and sendUrl, binds the sender, recipient, amount and PIN fields, and registers
 * RemittanceCallbacks(this, 0) as the submit button's progress-complete listener. Each onResume
 * shows loading and queues a GET for the countries; CountryListListener refills spinnerItems,
 * notifies the adapter and posts a delayed DismissOrScrollRunnable, while failures go to
 * RemittanceCallbacks(this, 1). The chosen country is kept in selectedCountry by
 * CountrySelectedListener and pinCode is assembled by PinWatcher, both public fields on the
 * activity.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import views.TextAppender;

import util.TextUtil;

public class RemittanceActivity extends AppCompatActivity {
    public Loading loading;
    public EditText recipientNameInput;
    public EditText amountInput, senderNumberInput;
    public EditText senderNameInput;
    public EditText recipientNumberInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public Spinner spinner;
    public ModernButton submitButton;
    public String selectedCountry;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    public String remittanceUrl, sendUrl;
    public String pinCode;
    /**
     * Backs the spinner's adapter; CountryListListener edits it in place and then calls
     * notifyDataSetChanged.
     */
    public ArrayList spinnerItems;
    public ArrayAdapter adapter;

    static {
        // Loaded at class initialisation, before onCreate calls the native loadRemittance() and
        // sendRemittance().
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_remittance);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        String loadRemittance = loadRemittance();
        String[] loadRemittanceSplit = loadRemittance.split(":");
        // Each native string must split on ':' into exactly three parts, giving decrypt(first,
        // second) + third; with any other count the URL field stays null.
        if (loadRemittanceSplit.length == 3) {
            String decryptedValue = Base.decrypt(loadRemittanceSplit[0], loadRemittanceSplit[1]);
            remittanceUrl = decryptedValue + loadRemittanceSplit[2];
        }

        //Send url
        String sendRemittance = sendRemittance();
        String[] sendRemittanceSplit = sendRemittance.split(":");
        // Same three-part rule; a malformed string leaves sendUrl null.
        if (sendRemittanceSplit.length == 3) {
            String decryptedValue = Base.decrypt(sendRemittanceSplit[0], sendRemittanceSplit[1]);
            sendUrl = decryptedValue + sendRemittanceSplit[2];
        }

        spinner = findViewById(R.id.country);
        recipientNumberInput = findViewById(R.id.recipient_number);
        // recipientNameInput is bound to the view with id account_number, and senderNumberInput
        // below to id note.
        recipientNameInput = findViewById(R.id.account_number);
        amountInput = findViewById(2131362727);
        senderNumberInput = findViewById(R.id.note);
        senderNameInput = findViewById(2131362594);
        pinDigit1 = findViewById(R.id.pin_one);
        pinDigit2 = findViewById(R.id.pin_two);
        pinDigit3 = findViewById(R.id.pin_three);
        pinDigit4 = findViewById(R.id.pin_four);
        submitButton = findViewById(R.id.recharge_submit);
        loading = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);

        //Spinner - array adapter
        spinnerItems = new ArrayList<>();
        // Given spinnerItems itself, which is still empty here; the countries arrive later from
        // onResume's request.
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new CountrySelectedListener(this));
        findViewById(R.id.back_in_money).setOnClickListener(view -> finish());
        // RemittanceCallbacks is built with 0 here for submission and with 1 in onResume as the
        // country request's error listener.
        submitButton.setOnProgressCompleteListener(new RemittanceCallbacks(this, 0));


        // Forward and back chain; the fourth field names itself as next, so focus stays there
        // after its digit.
        bindPinField(pinDigit1, pinDigit2, null);
        bindPinField(pinDigit2, pinDigit3, pinDigit1);
        bindPinField(pinDigit3, pinDigit4, pinDigit2);
        bindPinField(pinDigit4, pinDigit4, pinDigit3);
    }

    /**
     * Runs on every return to the foreground, not only after creation, so the country list is
     * requested each time. CountryListListener replaces the contents of spinnerItems with it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Shown before the request is queued, on every resume.
        loading.show();
        Request<JSONObject> countryLoadRequest = new CountryListRequest(this, remittanceUrl,
                new CountryListListener(this), new RemittanceCallbacks(this, 1));
        // Caching is turned off on the request and the new queue's cache is cleared, so each
        // resume fetches the list again; a fresh RequestQueue is created every time.
        countryLoadRequest.setShouldCache(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(countryLoadRequest);
        requestQueue.getCache().clear();
    }

    //Pin text watch
    public final void bindPinField(EditText currentPin, EditText nextPin, EditText prevPin) {
        currentPin.addTextChangedListener(new PinWatcher(this, nextPin, currentPin));

        currentPin.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Focus moves back only when delete is pressed on an already empty field;
                // returning false lets the EditText still process the key.
                if (prevPin != null && currentPin.length() == 0) {
                    prevPin.requestFocus();
                }
            }
            return false;
        });
    }

    /**
     * Native sources for the country-list and send URLs parsed in onCreate.
     */
    private native String loadRemittance();

    private native String sendRemittance();

    /**
     * One instance per PIN field, holding that field and the next one to focus.
     */
    static class PinWatcher implements TextWatcher {

        public final RemittanceActivity activity;
        public final EditText nextField;
        public final EditText currentField;

        public PinWatcher(RemittanceActivity remittanceActivity, EditText nextField, EditText currentField) {
            this.activity = remittanceActivity;
            this.nextField = nextField;
            this.currentField = currentField;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Exactly one character after the change advances focus; clearing a field or pasting
            // several characters does not.
            if (charSequence.length() == 1) {
                this.nextField.requestFocus();
                // pinCode is assembled from all four fields, in order, when a field receives a
                // character while the fourth holds one, so a corrected earlier digit counts too.
                if (this.activity.pinDigit4.length() == 1) {
                    StringBuilder sb = new StringBuilder();
                    TextAppender.appendText(this.activity.pinDigit1, sb);
                    TextAppender.appendText(this.activity.pinDigit2, sb);
                    TextAppender.appendText(this.activity.pinDigit3, sb);
                    // pinCode is not reset when a digit is later deleted.
                    this.activity.pinCode = sb.append(this.activity.pinDigit4.getText().toString()).toString();
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }

    static class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

        public final RemittanceActivity activity;

        public CountrySelectedListener(RemittanceActivity remittanceActivity) {
            this.activity = remittanceActivity;
        }

        @Override
        public final void onItemSelected(AdapterView parent, View view, int position, long id) {
            // Stored as the item's string form. onNothingSelected leaves selectedCountry as it was, which
            // is null until the first selection.
            String country = parent.getItemAtPosition(position).toString();
            this.activity.selectedCountry = country;
        }

        @Override
        public final void onNothingSelected(AdapterView parent) {
        }
    }

    /**
     * POST with a JSON body; its headers are built the same way as CountryListRequest's.
     */
    static class RemittanceRequest extends JsonObjectRequest {

        public final RemittanceActivity activity;

        public RemittanceRequest(RemittanceActivity remittanceActivity, String url, JSONObject body, RemittanceCallbacks listener, RemittanceCallbacks errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.activity = remittanceActivity;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // TextUtil.putHeader receives preferenceManager, the preset "Bearer " builder, the
            // empty map and the header name; the map it fills is returned.
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
            return hashMap;
        }
    }

    static class CountryListListener implements Response.Listener<JSONObject> {

        public final RemittanceActivity activity;

        public CountryListListener(RemittanceActivity remittanceActivity) {
            this.activity = remittanceActivity;
        }

        @Override
        public final void onResponse(JSONObject obj) {
            JSONObject jSONObject = (JSONObject) obj;
            try {
                // Everything is gated on status; when it is false the list and adapter are left as
                // they were, but the delayed runnable below is still posted.
                if (jSONObject.getBoolean("status")) {
                    // data may be an array of objects or an object whose values are objects, and
                    // each needs a "name" string, e.g. [{"name":"A"},{"name":"B"}] yields A and B.
                    // Any other type leaves the list empty after the clear.
                    Object obj2 = jSONObject.get("data");
                    // Each load replaces the list, so returning to the screen adds no duplicates.
                    this.activity.spinnerItems.clear();
                    if (obj2 instanceof JSONArray) {
                        JSONArray jSONArray = (JSONArray) obj2;
                        for (int i = 0; i < jSONArray.length(); i++) {
                            this.activity.spinnerItems.add(jSONArray.getJSONObject(i).getString("name"));
                        }
                    } else if (obj2 instanceof JSONObject) {
                        JSONObject jSONObject2 = (JSONObject) obj2;
                        // Object entries are added in the order keys() yields them.
                        Iterator<String> keys = jSONObject2.keys();
                        while (keys.hasNext()) {
                            this.activity.spinnerItems.add(jSONObject2.getJSONObject(keys.next()).getString("name"));
                        }
                    }
                    // Required after the in-place edits so the spinner redraws from spinnerItems.
                    this.activity.adapter.notifyDataSetChanged();
                }
                // new Handler() binds to the calling thread's looper, which is the main thread
                // since Volley delivers responses there; the runnable runs 100 ms later.
                new Handler().postDelayed(new DismissOrScrollRunnable(11, this), 100L);
            } catch (JSONException e) {
                // A missing or mistyped status, data or name turns the JSONException into a
                // RuntimeException, so the runnable is never posted.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * GET request with no body for the country list; its error listener is a RemittanceCallbacks.
     */
    static class CountryListRequest extends JsonObjectRequest {

        public final RemittanceActivity activity;

        public CountryListRequest(RemittanceActivity remittanceActivity, String url, Response.Listener<JSONObject> listener, RemittanceCallbacks errorListener) {
            super(Request.Method.GET, url, null, listener, errorListener);
            this.activity = remittanceActivity;
        }

        @Override
        public final Map<String, String> getHeaders() {
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
            return hashMap;
        }
    }
}
