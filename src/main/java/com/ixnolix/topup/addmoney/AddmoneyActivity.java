package com.ixnolix.topup.addmoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.CurrencyAdapter;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.CurrencyItem;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Mobile-wallet deposit claim: after sending money to the gateway's number the user claims it with
 * the sender number, the transaction id and the PIN; the amount sent, in the chosen currency, is
 * converted to BDT with the server's rates. Both requests, the rates and the claim, go through
 * BearerRequest.
 */
public class AddmoneyActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {
    public EditText depositAmountInput, amountInput, numberInput, trxIdInput, pinInput;
    public Spinner currencySpinner;
    public CurrencyAdapter currencyAdapter;
    public final ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    public final HashMap<String, CurrencyItem> currencyMap = new HashMap<>();
    public final HashMap<String, HashMap<String, Double>> exchangeRates = new HashMap<>();
    public SharedPreferenceManager preferenceManager;
    public Loading loadingDialog;
    public ResponseMsg responseMessage;
    public int gatewayId;
    public String gatewayNumber, depositUrl;
    /** The currency of the amount sent (the spinner's choice) and of the balance it adds to. */
    public String fromCurrency, toCurrency = "BDT";

    static {
        System.loadLibrary("native-lib");
    }

    private native String currencies();
    private native String deposit();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_addmoney);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        preferenceManager = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMessage = new ResponseMsg(this);
        gatewayId = getIntent().getIntExtra("gatewayId", 0);
        gatewayNumber = getIntent().getStringExtra("gatewayNumber");
        ((TextView) findViewById(R.id.gatewayName)).setText(getIntent().getStringExtra("gatewayName"));
        ((TextView) findViewById(R.id.gatewayNumber)).setText(gatewayNumber);

        numberInput = findViewById(R.id.senderNumber);
        trxIdInput = findViewById(R.id.trxId);
        depositAmountInput = findViewById(R.id.depositAmount);
        amountInput = findViewById(R.id.convertedAmount);
        pinInput = findViewById(R.id.pin);
        currencySpinner = findViewById(R.id.currencySpinner);
        currencyAdapter = new CurrencyAdapter(this, R.layout.item_currency, currencyList);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setOnItemSelectedListener(this);
        depositAmountInput.addTextChangedListener(this);

        findViewById(R.id.back_btn).setOnClickListener(new PaymentClickListener(1, this));
        findViewById(R.id.copyNumber).setOnClickListener(new PaymentClickListener(2, this));
        findViewById(R.id.submitDeposit).setOnClickListener(new PaymentClickListener(0, this));

        String[] parts = deposit().split(":");
        if (parts.length == 3) {
            depositUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        parts = currencies().split(":");
        if (parts.length == 3) {
            Request<JSONObject> request = new BearerRequest(this, Base.decrypt(parts[0], parts[1]) + parts[2], null,
                    new AddmoneyResponseListener(this, 0), new AddmoneyResponseListener(this, 2));
            request.setShouldCache(false);
            Volley.newRequestQueue(this).add(request);
        }
    }

    /**
     * value (a number in from) in to, with two decimals, through a base whose rates give both; ""
     * when value is no number or no base gives both.
     */
    public static String convert(HashMap<String, HashMap<String, Double>> rates, String from, String to, String value) {
        try {
            double amount = Double.parseDouble(value);
            for (Map.Entry<String, HashMap<String, Double>> base : rates.entrySet()) {
                Double fromRate = base.getKey().equals(from) ? Double.valueOf(1) : base.getValue().get(from);
                Double toRate = base.getKey().equals(to) ? Double.valueOf(1) : base.getValue().get(to);
                if (fromRate != null && toRate != null) {
                    return String.format(Locale.US, "%.2f", amount * toRate / fromRate);
                }
            }
        } catch (NumberFormatException e) {
            // no amount yet
        }
        return "";
    }

    /**
     * Shows the amount sent, converted, as the amount to add.
     */
    public final void showConverted() {
        amountInput.setText(convert(exchangeRates, fromCurrency, toCurrency, depositAmountInput.getText().toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
        showConverted();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fromCurrency = currencyList.get(position).code;
        showConverted();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * AddmoneyActivity's request with the bearer token: a GET when body is null (the currency rates),
     * else a POST of the body (the deposit claim).
     */
    static class BearerRequest extends JsonObjectRequest {
        public final AddmoneyActivity activity;

        public BearerRequest(AddmoneyActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(url, body, listener, errorListener);
            this.activity = activity;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            TextUtil.putHeader(activity.preferenceManager, new StringBuilder("Bearer "), headers, "Authorization");
            return headers;
        }
    }
}
