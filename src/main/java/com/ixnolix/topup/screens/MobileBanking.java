/*
 * Builds a money-transfer form with a title taken from the "service" extra, a number, an amount,
 * an account-type spinner and four one-character PIN boxes. Typing into a PIN box moves focus
 * forward, and filling the fourth box joins all four into pinCode. The endpoint comes from the
 * native mBankTransfer string. Submission goes to a MobileBankingCallbacks object, which is given
 * this activity, when the submit button's progress completes, and TransferRequest posts the JSON
 * body with an Authorization header.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

public class MobileBanking extends AppCompatActivity {

    public EditText  numberInput, amountInput, pinDigit1,
            pinDigit2, pinDigit3, pinDigit4;
    public ModernButton submitButton;
    public ResponseMsg responseMsg;
    public Loading loading;
    public SharedPreferenceManager prefs;
    /**
     * apiUrl stays null unless the native string splits into exactly three parts; pinCode is set
     * only by the fourth PIN box's watcher; accountType holds the spinner label last selected.
     */
    public String serviceName, apiUrl, pinCode, accountType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Window insets controller for the running API level
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_mobile_banking);

        View container = findViewById(R.id.container);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(16);
        ViewCompat.setOnApplyWindowInsetsListener(container, insetsListener);

        serviceName = getIntent().getStringExtra("service");
        TextView textTitle = findViewById(R.id.textTitle);
        // Concatenation turns a missing extra into the text "null Transfer", while a service of
        // "Bank" gives "Bank Transfer".
        textTitle.setText(serviceName+" Transfer");

        String [] split = mBankTransfer().split(":");

        // Any other part count, such as 2 or 4, leaves apiUrl null; with three parts the first two
        // go to Base.decrypt and the third is appended unchanged.
        if (split.length == 3) {
            apiUrl = Base.decrypt(split[0], split[1])+split[2];
        }

        submitButton = findViewById(R.id.button1);
        numberInput = findViewById(R.id.firstField);
        amountInput = findViewById(R.id.secondField);
        pinDigit1 = findViewById(R.id.thirdField);
        pinDigit2 = findViewById(R.id.fourthField);
        pinDigit3 = findViewById(R.id.fifthField);
        pinDigit4 = findViewById(R.id.sixthField);

        //init
        loading = new Loading(MobileBanking.this);
        prefs = new SharedPreferenceManager(MobileBanking.this);
        responseMsg = new ResponseMsg(MobileBanking.this);

        Spinner spinnerType = findViewById(R.id.spinnerType);

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Personal Number");
        arrayList.add("Agent Number");

        spinnerType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, arrayList));
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text itself is stored, so position 1 gives "Agent Number".
                accountType = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The first box has no previous box, and the last names itself as next so focus stays on
        // it after the final digit.
        linkFields(pinDigit1, pinDigit2, null);
        linkFields(pinDigit2, pinDigit3, pinDigit1);
        linkFields(pinDigit3, pinDigit4, pinDigit2);
        linkFields(pinDigit4, pinDigit4, pinDigit3);

        findViewById(R.id.back_btn).setOnClickListener(new FinishClickListener(MobileBanking.this, 10));
        submitButton.setOnProgressCompleteListener(new MobileBankingCallbacks(MobileBanking.this));
    }

    /**
     * Wires one PIN box with a watcher that moves focus forward and a key listener that is given
     * the earlier box; call it once per box, since each call adds another watcher.
     */
    public final void linkFields(final EditText currentField, final EditText nextField, final EditText previousField) {
        currentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 1 moves focus, so clearing a box (length 0) does
                // nothing here.
                if (s.length() == 1) {
                    nextField.requestFocus();

                    //If It's last Field
                    if (currentField == pinDigit4) {
                        String transferCode =
                        new StringBuilder()
                                .append(pinDigit1.getText())
                                .append(pinDigit2.getText())
                                .append(pinDigit3.getText())
                                .append(pinDigit4.getText()).toString();
                        pinCode = transferCode;
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The key listener gets this box and the one before it, which is null for the first box.
        currentField.setOnKeyListener(new BackspaceFocusListener(currentField, previousField, 2));
    }

    private native String mBankTransfer();

    static {
        // Runs at class initialisation, before onCreate can call the native method; if the library
        // is not found, System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * A POST JsonObjectRequest whose success and error handlers are both MobileBankingCallbacks;
     * it keeps the activity so that getHeaders can reach its prefs.
     */
    static class TransferRequest extends JsonObjectRequest
    {
        public final MobileBanking mobileBanking;

        public TransferRequest(MobileBanking activity, String url, JSONObject body, MobileBankingCallbacks listener, MobileBankingCallbacks errorListener)
        {
            // 1: POST
            super(Request.Method.POST, url, body, listener, errorListener);
            mobileBanking = activity;
        }

        @Override
        public final Map<String, String> getHeaders()
        {
            // Volley asks for headers when it sends the request, and a fresh map is filled by
            // TextUtil.putHeader from the prefs, a builder already holding "Bearer " and the key
            // "Authorization".
            HashMap localHashMap = new HashMap();
            StringBuilder localStringBuilder = new StringBuilder("Bearer ");
            TextUtil.putHeader(this.mobileBanking.prefs, localStringBuilder, localHashMap, "Authorization");
            return localHashMap;
        }
    }
}
