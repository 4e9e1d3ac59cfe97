package com.ixnolix.topup.screens;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loan application: shows the interest the server asks, lets the user pick an amount and a
 * duration, and hands the request to LoanClickListener.
 */
public class LoanActivity extends AppCompatActivity {
    /** One-element holders written by the option listeners; null until an option is picked. */
    public final String[] selectedAmount = new String[1];
    public final String[] selectedDuration = new String[1];
    public final RelativeLayout[] amountLayouts = new RelativeLayout[1];
    public final RelativeLayout[] durationLayouts = new RelativeLayout[1];
    public String interest;
    public String loanUrl;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;
    public TextView interestText;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_loan);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.loan_root), new InsetsPaddingListener(12));

        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        interestText = findViewById(R.id.loan_interest);

        TextView amountText = findViewById(R.id.loan_amount_value);
        bindOption(R.id.loan_amount_1, amountLayouts, selectedAmount, amountText);
        bindOption(R.id.loan_amount_2, amountLayouts, selectedAmount, amountText);
        bindOption(R.id.loan_amount_3, amountLayouts, selectedAmount, amountText);
        bindOption(R.id.loan_amount_4, amountLayouts, selectedAmount, amountText);
        TextView durationText = findViewById(R.id.loan_month_value);
        bindOption(R.id.loan_month_1, durationLayouts, selectedDuration, durationText);
        bindOption(R.id.loan_month_2, durationLayouts, selectedDuration, durationText);
        bindOption(R.id.loan_month_3, durationLayouts, selectedDuration, durationText);
        bindOption(R.id.loan_month_4, durationLayouts, selectedDuration, durationText);

        findViewById(R.id.loan_back).setOnClickListener(new LoanClickListener(this, 1));
        findViewById(R.id.loan_submit).setOnClickListener(new LoanClickListener(this, 0));

        String[] applyParts = applyLoan().split(":");
        if (applyParts.length == 3) {
            loanUrl = Base.decrypt(applyParts[0], applyParts[1]) + applyParts[2];
        }
        String[] infoParts = loanInfo().split(":");
        if (infoParts.length == 3) {
            String infoUrl = Base.decrypt(infoParts[0], infoParts[1]) + infoParts[2];
            // A failed load is only logged; the interest then stays unset.
            Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, infoUrl, null, preferences, response -> {
                try {
                    if (response.getBoolean("status")) {
                        interest = response.getString("interest");
                        interestText.setText("Interest: " + interest + "%");
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }, new InsetsPaddingListener(12)));
        }
    }

    /** The option's first child is its label; every option of a group shares the group's holders. */
    public final void bindOption(int id, RelativeLayout[] group, String[] values, TextView target) {
        RelativeLayout layout = findViewById(id);
        layout.setOnClickListener(new OptionClickListener(this, group, layout, (TextView) layout.getChildAt(0), values, target, 0));
    }

    private native String loanInfo();

    private native String applyLoan();

    /**
     * The loan application request: a POST of the chosen amount, month and interest.
     */
    static class ApplyRequest extends TokenRequest {

        public ApplyRequest(LoanActivity activity, String url, JSONObject body, LoanResponseCallback listener, LoanResponseCallback errorListener) {
            super(Request.Method.POST, url, body, activity.preferences, listener, errorListener);
        }
    }
}
