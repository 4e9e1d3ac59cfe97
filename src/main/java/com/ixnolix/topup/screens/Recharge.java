/*
 * Recharge form screen: onCreate builds requestUrl from the native rechargeRequest() string, binds
 * the views, and wires four preset amount options, a four-field PIN entry, a phone-number watcher
 * and three account-type radios. Input is kept in public fields on the activity: operatorName and
 * operatorCode from OperatorWatcher, accountType from the radios, selectedOptionValue from option
 * taps and pinCode from PinWatcher. Submission goes to RechargeCallbacks, which is built with this
 * activity and registered as the submit button's progress-complete listener.
 */
package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.codecollection.modernbutton.ModernButton;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import util.TextUtil;

import views.TextAppender;

public class Recharge extends AppCompatActivity {
    public Loading loading;
    public ImageView operatorLogo;
    public String operatorName;
    public String operatorCode;
    public String requestUrl;
    public String accountType;
    public EditText phoneInput, amountInput, pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public RelativeLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout, fourthOptionLayout;
    /**
     * One-slot array holding the highlighted option, so the click lambdas made in bindOptionLayout
     * can replace it; a captured local variable would have to stay effectively final.
     */
    public final RelativeLayout[] optionLayouts = new RelativeLayout[1];
    /**
     * One-slot holder filled by option taps; null until an option whose label has parenthesised
     * text is tapped.
     */
    public final String[] selectedOptionValue = new String[1];
    public RadioButton prepaidRadio, postpaidRadio, skittoRadio;
    public ModernButton submitButton;
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    /**
     * Null until PinWatcher assembles it; deleting a digit later does not clear it.
     */
    public String pinCode;

    static {
        // Static initializer, so the library is loaded when the class is initialised, before
        // onCreate calls the native rechargeRequest().
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Get window insets controller
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());

        // Keep status bar icons light
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_recharge);
        // Pads the root by the system bar insets; with edge-to-edge enabled the content would
        // otherwise sit under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        String rechargeRequest = rechargeRequest();
        String[] rechargeRequestSplit = rechargeRequest.split(":");
        // The native string must split on ':' into exactly three parts: the first two go to
        // Base.decrypt and the third is appended, so "a:b:c" gives decrypt(a, b) + "c". Any other
        // count leaves requestUrl null.
        if (rechargeRequestSplit.length == 3) {
            String decryptedValue = Base.decrypt(rechargeRequestSplit[0], rechargeRequestSplit[1]);
            requestUrl = decryptedValue + rechargeRequestSplit[2];
        }

        //other information bind
        firstOptionLayout = findViewById(R.id.first_layout);
        secondOptionLayout = findViewById(R.id.second_layout);
        thirdOptionLayout = findViewById(R.id.third_layout);
        fourthOptionLayout = findViewById(R.id.fourth_layout);
        amountInput = findViewById(R.id.amount_input);
        phoneInput = findViewById(R.id.phone_input);
        prepaidRadio = findViewById(R.id.prepaid_radio);
        operatorLogo = findViewById(R.id.sim_logo);
        postpaidRadio = findViewById(R.id.postpaid_radio);
        skittoRadio = findViewById(R.id.skitto_radio);
        pinDigit1 = findViewById(R.id.pin_one);
        pinDigit2 = findViewById(R.id.pin_two);
        pinDigit3 = findViewById(R.id.pin_three);
        pinDigit4 = findViewById(R.id.pin_four);
        submitButton = findViewById(R.id.recharge_submit);
        loading = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);


        // All four options share one optionLayouts slot and one selectedOptionValue slot, so a tap
        // on any option un-highlights the one tapped before it.
        bindOptionLayout(optionLayouts, firstOptionLayout, amountInput, selectedOptionValue);
        bindOptionLayout(optionLayouts, secondOptionLayout, amountInput, selectedOptionValue);
        bindOptionLayout(optionLayouts, thirdOptionLayout, amountInput, selectedOptionValue);
        bindOptionLayout(optionLayouts, fourthOptionLayout, amountInput, selectedOptionValue);
        // Chained forward and back: the first field has no previous field, and the fourth names
        // itself as next, so a digit typed there keeps focus in place.
        bindPinField(pinDigit1, pinDigit2, null);
        bindPinField(pinDigit2, pinDigit3, pinDigit1);
        bindPinField(pinDigit3, pinDigit4, pinDigit2);
        bindPinField(pinDigit4, pinDigit4, pinDigit3);
        phoneInput.addTextChangedListener(new OperatorWatcher(this));

        // Default until a radio is clicked; the listeners react only to clicks, so a radio checked
        // by the layout or in code does not change accountType.
        accountType = "Prepaid";
        findViewById(R.id.back_in_money).setOnClickListener(view -> finish());
        prepaidRadio.setOnClickListener(v -> accountType = "Prepaid");
        postpaidRadio.setOnClickListener(v -> accountType = "Postpaid");
        skittoRadio.setOnClickListener(v -> accountType = "Skitto");

        // Submission is driven by the button's progress-complete event, not a plain click
        // listener.
        submitButton.setOnProgressCompleteListener(new RechargeCallbacks(this));
    }

    //Option layout bind
    public final void bindOptionLayout(RelativeLayout[] optionLayouts, RelativeLayout optionLayout, EditText targetTextField, String[] selectedOptionValue) {
        // The label must be the option's first child and a TextView, or this cast fails when the
        // option is bound, not when it is tapped.
        TextView optionLabel = (TextView) optionLayout.getChildAt(0);
        optionLayout.setOnClickListener(v -> {
            // Only the last selected option stays highlighted
            if (optionLayouts[0] != null) {
                optionLayouts[0].setSelected(false);
            }
            optionLayout.setSelected(true);
            optionLayouts[0] = optionLayout;
            // The whole label text goes into the amount field, so the regex below runs on that
            // field's trimmed text.
            targetTextField.setText(optionLabel.getText());

            String optionString = targetTextField.getText().toString().trim();

            // Takes the first parenthesised group and keeps what precedes its first ':'; e.g. a
            // label "Pack (30:7)" gives "30:7" and then "30". Without parentheses,
            // selectedOptionValue keeps its earlier value.
            Matcher matcher = Pattern.compile("\\(([^)]+)\\)").matcher(optionString);
            if (matcher.find()) {
                String text = matcher.group(1);
                selectedOptionValue[0] = text.split(":")[0];
            }
        });
    }

    public final void showOperatorLogo(int drawableRes) {
        // Made visible again here because OperatorWatcher hides it before every text change.
        operatorLogo.setVisibility(View.VISIBLE);
        Glide.with(this).load(drawableRes).into(operatorLogo);
    }

    //pin text watch
    public final void bindPinField(EditText currentPin, EditText nextPin, EditText prevPin) {
        currentPin.addTextChangedListener(new PinWatcher(this, nextPin, currentPin));

        currentPin.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Back-navigation happens only when delete is pressed on an already empty field,
                // so the first press clears the digit and the next moves focus.
                if (prevPin != null && currentPin.length() == 0) {
                    prevPin.requestFocus();
                }
            }
            // Returning false leaves the key unconsumed, so the EditText still handles it and
            // performs the deletion.
            return false;
        });
    }

    private native String rechargeRequest();

    /**
     * POST request with a JSON body; its listener and error listener are both RechargeCallbacks
     * instances.
     */
    static class RechargeRequest extends JsonObjectRequest {

        public final Recharge activity;

        public RechargeRequest(Recharge recharge, String url, JSONObject body, RechargeCallbacks listener, RechargeCallbacks errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.activity = recharge;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // Headers are built anew on each call: a builder preset with "Bearer ", the empty map
            // and the name "Authorization" go to TextUtil.putHeader with preferenceManager, and
            // the map it fills is returned.
            HashMap hashMap = new HashMap();
            StringBuilder sb = new StringBuilder("Bearer ");
            TextUtil.putHeader(this.activity.preferenceManager, sb, hashMap, "Authorization");
            return hashMap;
        }
    }

    static class OperatorWatcher implements TextWatcher {

        public final Recharge activity;

        public OperatorWatcher(Recharge recharge) {
            this.activity = recharge;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // 4 is View.INVISIBLE, so the logo keeps its layout space; if no branch in
            // onTextChanged matches, it stays hidden.
            this.activity.operatorLogo.setVisibility(4);
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Branches are tested in order and the first prefix match wins, e.g. "0181234" takes
            // the second branch. When none matches, operatorName and operatorCode keep their last
            // values.
            String trim = charSequence.toString().trim();
            Recharge recharge = this.activity;
            if (trim.startsWith("017") || trim.startsWith("013")) {
                recharge.operatorName = "Gramenphone";
                recharge.operatorCode = "GP";
                recharge.showOperatorLogo(2131231170);
            } else if (trim.startsWith("018")) {
                recharge.operatorName = "Robi";
                recharge.operatorCode = "RB";
                recharge.showOperatorLogo(2131231298);
            } else if (trim.startsWith("016")) {
                recharge.operatorName = "Airtel";
                recharge.operatorCode = "AT";
                recharge.showOperatorLogo(2131230842);
            } else if (trim.startsWith("019") || trim.startsWith("014")) {
                recharge.operatorName = "Banglalink";
                recharge.operatorCode = "BL";
                recharge.showOperatorLogo(2131230847);
            } else if (trim.startsWith("015")) {
                recharge.operatorName = "Teletalk";
                recharge.operatorCode = "TT";
                recharge.showOperatorLogo(2131231306);
            } else if (recharge.skittoRadio.isChecked() && "Skitto".equals(recharge.operatorName)) {
                recharge.operatorName = "Skitto";
                recharge.operatorCode = "SK";
                recharge.showOperatorLogo(R.drawable.ic_logo_skitto);
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }

    /**
     * One instance per PIN field, holding that field and the field to focus next.
     */
    static class PinWatcher implements TextWatcher {

        public final Recharge activity;
        public final EditText nextField;
        public final EditText currentField;

        public PinWatcher(Recharge recharge, EditText nextField, EditText currentField) {
            this.activity = recharge;
            this.nextField = nextField;
            this.currentField = currentField;
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Only a change leaving exactly one character advances focus; clearing a field or
            // pasting several characters does not.
            if (charSequence.length() == 1) {
                this.nextField.requestFocus();
                // A character typed into any field while the fourth holds one builds pinCode from all
                // four digits in order, so a corrected earlier digit counts too.
                if (this.activity.pinDigit4.length() == 1) {
                    StringBuilder sb = new StringBuilder();
                    TextAppender.appendText(this.activity.pinDigit1, sb);
                    TextAppender.appendText(this.activity.pinDigit2, sb);
                    TextAppender.appendText(this.activity.pinDigit3, sb);
                    this.activity.pinCode = sb.append(this.activity.pinDigit4.getText().toString()).toString();
                }
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }
}
