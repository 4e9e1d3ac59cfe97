package com.ixnolix.topup.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.utils.Base;

/**
 * Screen for entering a four-digit code in four single-character boxes, with focus moving between
 * them as digits are typed or deleted.
 */
public class VerifyActivity extends AppCompatActivity {
    public EditText firstDigit;
    public EditText secondDigit;
    public EditText thirdDigit;
    public EditText fourthDigit;
    public String enteredCode;
    public String verifyUrl;
    public Button submitButton;
    public Loading loadingDialog;
    public String phoneNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the layout is set, so the padding listener below is what
        // keeps content clear of the system bars.
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // Light status bar appearance off for the window decor view
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_verify);
        // System bar insets become padding on the root view. Returning the insets unconsumed lets
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The native string must split into exactly three parts. For "a:b:c", verifyUrl is
        // Base.decrypt("a", "b") + "c". Any other part count leaves verifyUrl null.
        String[] parts = verify().split(":");
        if (parts.length == 3) {
            verifyUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        firstDigit = findViewById(R.id.otp_edit_box1);
        secondDigit = findViewById(R.id.otp_edit_box2);
        thirdDigit = findViewById(R.id.otp_edit_box3);
        fourthDigit = findViewById(R.id.otp_edit_box4);
        submitButton = findViewById(R.id.btn_submit);
        loadingDialog = new Loading(this);
        new ResponseMsg(this);

        findViewById(R.id.OTPBack).setOnClickListener(new OtpSubmitListener(this, 0));
        phoneNumber = getIntent().getStringExtra("number");

        // Each box is wired to its next and previous box. The first box has no previous box, and
        // the last box's "next" is itself, so focus stays there after the final digit.
        linkDigitBoxes(firstDigit, secondDigit, null);
        linkDigitBoxes(secondDigit, thirdDigit, firstDigit);
        linkDigitBoxes(thirdDigit, fourthDigit, secondDigit);
        linkDigitBoxes(fourthDigit, fourthDigit, thirdDigit);

        submitButton.setOnClickListener(new OtpSubmitListener(this, 1));
    }

    /**
     * Wires one box so that a single typed character moves focus forward, and a delete key press
     * moves focus back.
     */
    public final void linkDigitBoxes(EditText currentBox, EditText nextBox, EditText previousBox) {
        currentBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only a length of exactly one advances focus, so clearing a box or pasting
                // several characters leaves focus where it is.
                if (charSequence.length() == 1) {
                    nextBox.requestFocus();
                    // enteredCode is rebuilt only when the fourth box gets its character, so it
                    // always joins all four boxes in order.
                    if (currentBox == fourthDigit) {
                        enteredCode = firstDigit.getText().toString() + secondDigit.getText().toString()
                                + thirdDigit.getText().toString() + fourthDigit.getText().toString();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        currentBox.setOnKeyListener((v, keyCode, event) -> {
            // Only ACTION_DOWN is handled, so one press does not move focus twice. The fourth box
            // is excluded, so delete there edits the box itself instead of jumping back.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && currentBox.getId() != R.id.otp_edit_box4 && previousBox != null) {
                previousBox.requestFocus();
                // Returning true consumes the delete, so the current box keeps its text while
                // focus moves to the previous box.
                return true;
            }
            return false;
        });
    }

    private native String verify();

    static {
        // Runs when the class is initialised, so the library is loaded before onCreate calls
        // verify().
        System.loadLibrary("native-lib");
    }
}
