package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

/**
 * Send money screen: collects amountInput, referenceInput and a four-digit PIN, and hands
 * submission to SendMoneyCallbacks.
 */
public class SendMoney extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public Loading loading;
    public EditText amountInput, referenceInput;
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public ModernButton submitButton;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    public String sendUrl;
    public String pinCode;

    static {
        // Loaded at class initialisation, so the native sendMoney method is linked before onCreate
        // calls it.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insets = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insets.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_send_money);
        // EdgeToEdge draws content behind the system bars, so the root is padded by their insets.
        // Returning the insets leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets1) -> {
            Insets systemBars = insets1.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets1;
        });
        amountInput = findViewById(R.id.amount);
        // referenceInput is bound to the view with id amount_input, while amountInput uses id
        // amount.
        referenceInput = findViewById(R.id.amount_input);
        submitButton = findViewById(R.id.recharge_submit);
        pinDigit1 = findViewById(R.id.pin_one);
        pinDigit2 = findViewById(R.id.pin_two);
        pinDigit3 = findViewById(R.id.pin_three);
        pinDigit4 = findViewById(R.id.pin_four);
        loading = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);

        // The native string must split on ":" into exactly three parts: the decrypted first two
        // followed by the third. Otherwise sendUrl stays null. This is resolved during onCreate,
        // before any submit can run.
        String sendMoney = sendMoney();
        String[] sendMoneySplit = sendMoney.split(":");
        if (sendMoneySplit.length == 3) {
            String decryptedValue = Base.decrypt(sendMoneySplit[0], sendMoneySplit[1]);
            sendUrl = decryptedValue + sendMoneySplit[2];
        }

        bindPinField(pinDigit1, pinDigit2, null);
        bindPinField(pinDigit2, pinDigit3, pinDigit1);
        bindPinField(pinDigit3, pinDigit4, pinDigit2);
        // The fourth field names itself as next, which keeps focus there after the last digit.
        bindPinField(pinDigit4, pinDigit4, pinDigit3);
        findViewById(R.id.back_in_money).setOnClickListener(view -> finish());
        submitButton.setOnProgressCompleteListener(new SendMoneyCallbacks(this));
    }

    //Pin text watch
    public final void bindPinField(EditText currentPin, EditText nextPin, EditText prevPin) {
        currentPin.addTextChangedListener(new SendMoney$1(this, nextPin, currentPin));

        currentPin.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (prevPin != null && currentPin.length() == 0) {
                    prevPin.requestFocus();
                }
            }
            // Returning false leaves the Delete key unhandled, so the field still processes it.
            return false;
        });
    }

    private native String sendMoney();
}
