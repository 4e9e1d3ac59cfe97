package com.ixnolix.topup.addmoney;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.adapters.CurrencyAdapter;
import com.ixnolix.topup.extras.Helper;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.model.CurrencyItem;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.TextUtil;

/**
 * Bank deposit claim for one bank: shows its account and IBN (each can be copied), converts the
 * amount deposited, in the chosen currency, to BDT with the server's rates and posts the claim
 * with the bank's transaction id after the PIN check.
 */
public class BankGatewayActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemSelectedListener {
    public String accountNumber, ibnNumber, depositUrl;
    public int gatewayId;
    public EditText trxIdInput, depositAmountInput, amountInput, pinInput;
    public Spinner currencySpinner;
    public CurrencyAdapter currencyAdapter;
    public final ArrayList<CurrencyItem> currencyList = new ArrayList<>();
    public final HashMap<String, CurrencyItem> currencyMap = new HashMap<>();
    public final HashMap<String, HashMap<String, Double>> currencyRates = new HashMap<>();
    public SharedPreferenceManager preferenceManager;
    public Loading loadingDialog;
    public ResponseMsg responseMessage;
    /** The currency of the amount deposited (the spinner's choice) and of the balance it adds to. */
    public String fromCurrency, toCurrency = "BDT";

    static {
        System.loadLibrary("native-lib");
    }

    private native String currencies();
    private native String bankDeposit();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_bank_gateway);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        preferenceManager = new SharedPreferenceManager(this);
        loadingDialog = new Loading(this);
        responseMessage = new ResponseMsg(this);
        gatewayId = getIntent().getIntExtra("gatewayId", 0);
        accountNumber = getIntent().getStringExtra("accountNumber");
        ibnNumber = getIntent().getStringExtra("ibnNumber");
        ((TextView) findViewById(R.id.bankName)).setText(getIntent().getStringExtra("bankName"));
        ((TextView) findViewById(R.id.accountName)).setText("A/C Name: " + getIntent().getStringExtra("accountName"));
        ((TextView) findViewById(R.id.accountNumber)).setText("A/C No: " + accountNumber);
        ((TextView) findViewById(R.id.ibnNumber)).setText("IBN No: " + ibnNumber);

        trxIdInput = findViewById(R.id.trxId);
        depositAmountInput = findViewById(R.id.depositAmount);
        amountInput = findViewById(R.id.convertedAmount);
        pinInput = findViewById(R.id.pin);
        currencySpinner = findViewById(R.id.currencySpinner);
        currencyAdapter = new CurrencyAdapter(this, R.layout.item_currency, currencyList);
        currencySpinner.setAdapter(currencyAdapter);
        currencySpinner.setOnItemSelectedListener(this);
        depositAmountInput.addTextChangedListener(this);

        findViewById(R.id.back_btn).setOnClickListener(new BankGatewayClickListener(this, 0));
        findViewById(R.id.copyAccount).setOnClickListener(new BankGatewayClickListener(this, 1));
        findViewById(R.id.copyIbn).setOnClickListener(new BankGatewayClickListener(this, 2));
        findViewById(R.id.submitDeposit).setOnClickListener(v -> submit());

        String[] parts = bankDeposit().split(":");
        if (parts.length == 3) {
            depositUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        parts = currencies().split(":");
        if (parts.length == 3) {
            send(Base.decrypt(parts[0], parts[1]) + parts[2], null, 1);
        }
    }

    /**
     * Checks the form and the PIN, then posts the claim.
     */
    public final void submit() {
        String trxId = util.TextUtil.trimmedText(trxIdInput);
        String depositAmount = util.TextUtil.trimmedText(depositAmountInput);
        String pin = util.TextUtil.trimmedText(pinInput);
        if (trxId.isEmpty()) {
            trxIdInput.setError("Enter transaction id...");
            trxIdInput.requestFocus();
        } else if (depositAmount.isEmpty()) {
            depositAmountInput.setError("Deposit amount is required");
            depositAmountInput.requestFocus();
        } else if (pin.length() != 4) {
            pinInput.setError("Pin must be 4 digits");
            pinInput.requestFocus();
        } else if (!pin.equalsIgnoreCase(preferenceManager.getUserPin())) {
            Toast.makeText(this, "Wrong Pin", Toast.LENGTH_SHORT).show();
            pinInput.setError("Wrong Pin");
            pinInput.requestFocus();
        } else {
            Helper.hideKeyboard(this);
            loadingDialog.show();
            JSONObject body = new JSONObject();
            try {
                body.put("id", gatewayId);
                body.put("trxID", trxId);
                body.put("amount", util.TextUtil.trimmedText(amountInput));
                body.put("send_amount", depositAmount);
                body.put("from_currency", fromCurrency);
                body.put("to_currency", toCurrency);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            send(depositUrl, body, 0);
        }
    }

    /**
     * Sends a GET (body null) or POST with the bearer token; BankGatewayResponseHandler(mode) takes
     * both outcomes.
     */
    public final void send(String url, JSONObject body, int mode) {
        JsonObjectRequest request = new JsonObjectRequest(url, body, new BankGatewayResponseHandler(this, mode), new BankGatewayResponseHandler(this, mode)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                TextUtil.putHeader(preferenceManager, new StringBuilder("Bearer "), headers, "Authorization");
                return headers;
            }
        };
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Shows the amount deposited, converted, as the amount to add.
     */
    public final void showConverted() {
        amountInput.setText(AddmoneyActivity.convert(currencyRates, fromCurrency, toCurrency, depositAmountInput.getText().toString()));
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
}
