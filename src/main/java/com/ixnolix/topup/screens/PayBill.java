package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Helper;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bill payment: a biller from the server's list, the bill number, the amount and the four-box
 * PIN, which must match the stored one; the server takes the amount from the balance.
 */
public class PayBill extends AppCompatActivity {
    /** Filled by BillersListener; the spinner shows the names. */
    public final ArrayList<Integer> billerIds = new ArrayList<>();
    public final ArrayList<String> billerNames = new ArrayList<>();
    public ArrayAdapter<String> billerAdapter;
    public Spinner billerSpinner;
    public EditText numberInput, amountInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;
    public String payUrl;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_pay_bill);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.paybill_root), new InsetsPaddingListener(19));

        billerSpinner = findViewById(R.id.paybill_biller);
        numberInput = findViewById(R.id.paybill_number);
        amountInput = findViewById(R.id.paybill_amount);
        pinDigit1 = findViewById(R.id.paybill_pin_1);
        pinDigit2 = findViewById(R.id.paybill_pin_2);
        pinDigit3 = findViewById(R.id.paybill_pin_3);
        pinDigit4 = findViewById(R.id.paybill_pin_4);
        bindPinBox(pinDigit1, pinDigit2, null);
        bindPinBox(pinDigit2, pinDigit3, pinDigit1);
        bindPinBox(pinDigit3, pinDigit4, pinDigit2);
        bindPinBox(pinDigit4, pinDigit4, pinDigit3);
        findViewById(R.id.paybill_back).setOnClickListener(new FinishClickListener(this, 13));
        findViewById(R.id.paybill_submit).setOnClickListener(view -> pay());

        billerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, billerNames);
        billerSpinner.setAdapter(billerAdapter);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);

        String[] parts = payBill().split(":");
        if (parts.length == 3) {
            payUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        parts = billers().split(":");
        String billersUrl = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        BillersListener listener = new BillersListener(this);
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, billersUrl, null, preferences, listener, listener));
    }

    /** A digit moves focus to the next box; backspace in an empty box moves it back. */
    public final void bindPinBox(EditText box, EditText next, EditText previous) {
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    next.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        box.setOnKeyListener(new BackspaceFocusListener(box, previous, 3));
    }

    public final void pay() {
        String number = util.TextUtil.trimmedText(numberInput);
        String amount = util.TextUtil.trimmedText(amountInput);
        String pin = pinDigit1.getText().toString() + pinDigit2.getText() + pinDigit3.getText() + pinDigit4.getText();
        if (billerIds.isEmpty()) {
            Toast.makeText(this, "Select a biller", Toast.LENGTH_SHORT).show();
        } else if (number.isEmpty()) {
            numberInput.setError("Required...");
            numberInput.requestFocus();
        } else if (amount.isEmpty()) {
            amountInput.setError("Required...");
            amountInput.requestFocus();
        } else if (pin.length() < 4) {
            Toast.makeText(this, "Enter your pin", Toast.LENGTH_SHORT).show();
        } else if (!pin.equalsIgnoreCase(preferences.getUserPin())) {
            Toast.makeText(this, "Your pin is wrong...", Toast.LENGTH_SHORT).show();
        } else {
            Helper.hideKeyboard(this);
            JSONObject body = new JSONObject();
            try {
                body.put("biller_id", billerIds.get(billerSpinner.getSelectedItemPosition()));
                body.put("bill_number", number);
                body.put("amount", amount);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            progressDialog.show();
            Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.POST, payUrl, body, preferences, response -> {
                progressDialog.dismiss();
                try {
                    if (response.getBoolean("status")) {
                        numberInput.setText("");
                        amountInput.setText("");
                        pinDigit1.setText("");
                        pinDigit2.setText("");
                        pinDigit3.setText("");
                        pinDigit4.setText("");
                        Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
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
    }

    private native String billers();

    private native String payBill();

    /**
     * Fills PayBill's biller list from the billers reply, or toasts the error; either way the
     * loading dialog closes 100 ms later.
     */
    static class BillersListener implements Response.Listener<JSONObject>, Response.ErrorListener {
        public final PayBill activity;

        public BillersListener(PayBill activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject biller = data.getJSONObject(i);
                        activity.billerIds.add(biller.getInt("id"));
                        activity.billerNames.add(biller.getString("name"));
                    }
                    activity.billerAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(10, this), 100L);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new DismissOrScrollRunnable(10, this), 100L);
        }
    }
}
