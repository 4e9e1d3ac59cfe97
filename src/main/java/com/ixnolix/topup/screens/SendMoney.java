/*
 * Send-money screen: onCreate binds the views, builds sendUrl from the native sendMoney() string,
 * then chains the four PIN fields and wires the back button. The submit button's progress-complete
 * listener is a SendMoneyCallbacks built with this activity. PinWatcher stores pinCode on the
 * activity, and SendMoneyRequest is a JSON POST whose listener and error listener are both
 * SendMoneyCallbacks and whose headers come from TextUtil.putHeader.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import views.TextAppender;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

/**
 * Send money screen: collects amountInput, accountNumberInput and a four-digit PIN, and hands
 * submission to SendMoneyCallbacks.
 */
public class SendMoney extends AppCompatActivity {
    public Loading loading;
    public EditText amountInput, accountNumberInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public ModernButton submitButton;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    public String sendUrl;
    /**
     * Null until PinWatcher assembles it from all four fields; deleting a digit does not clear it.
     */
    public String pinCode;

    static {
        // Runs at class initialisation, so the library is present before onCreate calls the native
        // sendMoney().
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_send_money);
        // Pads the root by the system bar insets, which edge-to-edge drawing would otherwise
        // cover.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        amountInput = findViewById(R.id.amount);
        // accountNumberInput is bound to the view with id amount_input, while amountInput uses id
        // amount.
        accountNumberInput = findViewById(R.id.amount_input);
        submitButton = findViewById(R.id.recharge_submit);
        pinDigit1 = findViewById(R.id.pin_one);
        pinDigit2 = findViewById(R.id.pin_two);
        pinDigit3 = findViewById(R.id.pin_three);
        pinDigit4 = findViewById(R.id.pin_four);
        loading = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);

        String sendMoney = sendMoney();
        // The native string must split on ':' into exactly three parts; e.g. "a:b:c" gives
        // Base.decrypt(a, b) + "c". With any other count sendUrl stays null.
        String[] sendMoneySplit = sendMoney.split(":");
        if (sendMoneySplit.length == 3) {
            String decryptedValue = Base.decrypt(sendMoneySplit[0], sendMoneySplit[1]);
            sendUrl = decryptedValue + sendMoneySplit[2];
        }

        // The first field has no previous field, and the fourth names itself as next, so its digit
        // leaves focus in place.
        bindPinField(pinDigit1, pinDigit2, null);
        bindPinField(pinDigit2, pinDigit3, pinDigit1);
        bindPinField(pinDigit3, pinDigit4, pinDigit2);
        bindPinField(pinDigit4, pinDigit4, pinDigit3);
        findViewById(R.id.back_in_money).setOnClickListener(view -> finish());
        // The button's progress-complete event, not a click listener, starts the submission.
        submitButton.setOnProgressCompleteListener(new SendMoneyCallbacks(this));
    }

    //Pin text watch
    public final void bindPinField(EditText currentPin, EditText nextPin, EditText prevPin) {
        currentPin.addTextChangedListener(new PinWatcher(this, nextPin, currentPin));

        currentPin.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Focus moves back only when delete is pressed on an empty field, so one press
                // clears a digit and the next changes field.
                if (prevPin != null && currentPin.length() == 0) {
                    prevPin.requestFocus();
                }
            }
            // false leaves the key unconsumed so the EditText still applies it.
            return false;
        });
    }

    /**
     * Supplies the colon-separated string parsed into sendUrl.
     */
    private native String sendMoney();

    /**
     * One instance per PIN field, with that field and the field to focus next.
     */
    static class PinWatcher implements TextWatcher {

        public final SendMoney activity;
        public final EditText nextField;
        public final EditText currentField;

        public PinWatcher(SendMoney sendMoney, EditText nextField, EditText currentField) {
            this.activity = sendMoney;
            this.nextField = nextField;
            this.currentField = currentField;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Only a change leaving exactly one character moves focus on; clearing or pasting
            // several characters does not.
            if (charSequence.length() == 1) {
                this.nextField.requestFocus();
                // A character typed into any field while the fourth holds one builds pinCode from all
                // four digits in order, so a corrected earlier digit counts too.
                if (this.activity.pinDigit4.length() == 1) {
                    StringBuilder sb = new StringBuilder();
                    TextAppender.appendText(this.activity.pinDigit1, sb);
                    TextAppender.appendText(this.activity.pinDigit2, sb);
                    TextAppender.appendText(this.activity.pinDigit3, sb);
                    // The fourth digit is read straight from pinDigit4 and appended last.
                    this.activity.pinCode = sb.append(this.activity.pinDigit4.getText().toString()).toString();
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Holds the activity so getHeaders can reach its preferenceManager.
     */
    static class SendMoneyRequest extends JsonObjectRequest {

        public final SendMoney activity;

        public SendMoneyRequest(SendMoney sendMoney, String url, JSONObject body, SendMoneyCallbacks listener, SendMoneyCallbacks errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.activity = sendMoney;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // A builder preset with "Bearer ", the empty map and the name "Authorization" go to
            // TextUtil.putHeader with preferenceManager; the filled map is returned.
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
            return hashMap;
        }
    }
}
