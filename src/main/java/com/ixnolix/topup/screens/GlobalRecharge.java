package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * Global (international) recharge: loads the operators on each resume, picks country, operator
 * and rate from the number's prefix, shows amount x rate as the total, and submits through
 * RechargeCallback.
 */
public class GlobalRecharge extends AppCompatActivity {
    public EditText numberInput, amountInput, countryInput, operatorInput, rateInput, totalInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public ModernButton submitButton;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager sessionManager;
    public String operatorsUrl, rechargeUrl, operator, enteredPin;
    public double rate;
    /** Loaded operators: {country, name, code, prefix, rate}. */
    public JSONArray operators = new JSONArray();

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_global_recharge);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsPaddingListener(8));

        // Each native string must split on ":" into three parts, as on the other screens.
        String[] load = loadOperators().split(":");
        if (load.length == 3) {
            operatorsUrl = Base.decrypt(load[0], load[1]) + load[2];
        }
        String[] recharge = globalRecharge().split(":");
        if (recharge.length == 3) {
            rechargeUrl = Base.decrypt(recharge[0], recharge[1]) + recharge[2];
        }

        numberInput = findViewById(R.id.global_number);
        amountInput = findViewById(R.id.global_amount);
        countryInput = findViewById(R.id.global_country);
        operatorInput = findViewById(R.id.global_operator);
        rateInput = findViewById(R.id.global_rate);
        totalInput = findViewById(R.id.global_total);
        pinDigit1 = findViewById(R.id.pin_one);
        pinDigit2 = findViewById(R.id.pin_two);
        pinDigit3 = findViewById(R.id.pin_three);
        pinDigit4 = findViewById(R.id.pin_four);
        submitButton = findViewById(R.id.global_submit);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        sessionManager = new SharedPreferenceManager(this);

        onChange(numberInput, () -> matchOperator(util.TextUtil.trimmedText(numberInput)));
        onChange(amountInput, this::updateTotal);
        chainPin(pinDigit1, pinDigit2, null);
        chainPin(pinDigit2, pinDigit3, pinDigit1);
        chainPin(pinDigit3, pinDigit4, pinDigit2);
        chainPin(pinDigit4, pinDigit4, pinDigit3);

        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(this, 6));
        submitButton.setOnProgressCompleteListener(new RechargeCallback(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        progressDialog.show();
        // Errors go to RechargeCallback kind 1, which shows the session dialog on a 401.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, operatorsUrl, null, this::showOperators, new RechargeCallback(this, 1)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                TextUtil.putHeader(sessionManager, new StringBuilder("Bearer "), headers, "Authorization");
                return headers;
            }
        };
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Keeps the loaded operators, matches the number typed so far, then closes the dialog. */
    public final void showOperators(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                operators = response.getJSONArray("data");
                matchOperator(util.TextUtil.trimmedText(numberInput));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler().postDelayed(new DismissOrScrollRunnable(4, this), 100L);
    }

    /**
     * Fills country, operator and rate from the first loaded operator whose prefix starts the
     * number (a leading "+" aside). With no match the last operator stays.
     */
    public final void matchOperator(String number) {
        for (int i = 0; i < operators.length(); i++) {
            JSONObject item = operators.optJSONObject(i);
            if (number.replace("+", "").startsWith(item.optString("prefix"))) {
                operator = item.optString("code");
                rate = item.optDouble("rate");
                countryInput.setText(item.optString("country"));
                operatorInput.setText(item.optString("name"));
                rateInput.setText(String.valueOf(rate));
                updateTotal();
                return;
            }
        }
    }

    /** Total = amount x rate, empty while the amount is not a number. */
    public final void updateTotal() {
        try {
            totalInput.setText(String.format(Locale.US, "%.2f", Double.parseDouble(util.TextUtil.trimmedText(amountInput)) * rate));
        } catch (NumberFormatException e) {
            totalInput.setText("");
        }
    }

    /**
     * A PIN box: one character moves focus on, and one typed while the fourth box holds one builds
     * enteredPin from all four, as on Recharge and SendMoney; backspace in an empty box goes back.
     */
    public final void chainPin(EditText current, EditText next, EditText previous) {
        onChange(current, () -> {
            if (current.length() == 1) {
                next.requestFocus();
                if (pinDigit4.length() == 1) {
                    enteredPin = pinDigit1.getText().toString() + pinDigit2.getText() + pinDigit3.getText() + pinDigit4.getText();
                }
            }
        });
        current.setOnKeyListener(new BackspaceFocusListener(current, previous, 1));
    }

    /** Runs action after each change of the field's text. */
    public final void onChange(EditText field, Runnable action) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        });
    }

    private native String loadOperators();

    private native String globalRecharge();

    /**
     * POST of a global recharge, with the Authorization header. Both callbacks are RechargeCallback instances.
     */
    static class RechargeRequest extends JsonObjectRequest {

        public final GlobalRecharge activity;

        public RechargeRequest(GlobalRecharge globalRecharge, String url, JSONObject body, RechargeCallback listener, RechargeCallback errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.activity = globalRecharge;
        }

        @Override
        public final Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            TextUtil.putHeader(this.activity.sessionManager, new StringBuilder("Bearer "), headers, "Authorization");
            return headers;
        }
    }
}
