package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.android.volley.toolbox.Volley;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Remittance screen: loads a country list into the spinner on each resume, and collects recipient,
 * account, amount, note, details and a four-digit PIN for RemittanceCallbacks.
 */
public class RemittanceActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Loading loading;
    public EditText accountInput;
    public EditText amountInput, noteInput;
    public EditText detailsInput;
    public EditText recipientInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public Spinner spinner;
    public ModernButton submitButton;
    public String selectedItem;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    public String remittanceUrl, sendUrl;
    public String pinCode;
    public ArrayList spinnerItems;
    public ArrayAdapter adapter;

    static {
        // Loaded during class initialisation, so both native URL methods are linked before
        // onCreate calls them.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insets = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insets.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_remittance);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets1) -> {
            Insets systemBars = insets1.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets1;
        });

        // Each native string must split on ":" into exactly three parts. The URL is the decrypted
        // first two parts followed by the third; otherwise remittanceUrl stays null.
        String loadRemittance = loadRemittance();
        String[] loadRemittanceSplit = loadRemittance.split(":");
        if (loadRemittanceSplit.length == 3) {
            String decryptedValue = Base.decrypt(loadRemittanceSplit[0], loadRemittanceSplit[1]);
            remittanceUrl = decryptedValue + loadRemittanceSplit[2];
        }

        //Send url
        String sendRemittance = sendRemittance();
        // The same three-part rule applies here; with any other count, sendUrl stays null.
        String[] sendRemittanceSplit = sendRemittance.split(":");
        if (sendRemittanceSplit.length == 3) {
            String decryptedValue = Base.decrypt(sendRemittanceSplit[0], sendRemittanceSplit[1]);
            sendUrl = decryptedValue + sendRemittanceSplit[2];
        }

        spinner = findViewById(R.id.country);
        recipientInput = findViewById(R.id.recipient_number);
        accountInput = findViewById(R.id.account_number);
        amountInput = findViewById(2131362727);
        noteInput = findViewById(R.id.note);
        detailsInput = findViewById(2131362594);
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
        // The adapter holds spinnerItems itself, so the response handler only has to fill that
        // list and call notifyDataSetChanged.
        adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerItems);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new RemittanceActivity$2(this));
        findViewById(R.id.back_in_money).setOnClickListener(view -> finish());
        submitButton.setOnProgressCompleteListener(new RemittanceCallbacks(this, 0));


        bindPinField(pinDigit1, pinDigit2, null);
        bindPinField(pinDigit2, pinDigit3, pinDigit1);
        bindPinField(pinDigit3, pinDigit4, pinDigit2);
        // The fourth field names itself as next, so focus stays there once the PIN is complete.
        bindPinField(pinDigit4, pinDigit4, pinDigit3);
    }

    /**
     * Runs on every return to the foreground, not only after creation, so the country list is
     * requested each time. RemittanceActivity$4 replaces the contents of spinnerItems with it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loading.show();
        Request<JSONObject> countryLoadRequest = new RemittanceActivity$5(this, remittanceUrl,
                new RemittanceActivity$4(this), new RemittanceCallbacks(this, 1));
        countryLoadRequest.setShouldCache(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(countryLoadRequest);
        requestQueue.getCache().clear();
    }

    //Pin text watch
    public final void bindPinField(EditText currentPin, EditText nextPin, EditText prevPin) {
        currentPin.addTextChangedListener(new RemittanceActivity$1(this, nextPin, currentPin));

        // Delete on an empty field moves focus back. Returning false lets the field still handle
        // the key.
        currentPin.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (prevPin != null && currentPin.length() == 0) {
                    prevPin.requestFocus();
                }
            }
            return false;
        });
    }

    private native String loadRemittance();

    private native String sendRemittance();
}
