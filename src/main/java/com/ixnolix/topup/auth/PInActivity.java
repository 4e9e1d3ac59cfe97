package com.ixnolix.topup.auth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import util.TextUtil;

/**
 * PInActivity manages the user's numeric PIN entry.
 *
 * Responsibilities:
 * - Accept 4-digit numeric PIN input across individual EditTexts.
 * - Pin is verified via server.
 * - Loads the account's name, phone and banner.
 *
 * Dependencies:
 * - SharedPreferenceManager for header-based auth
 */
public class PInActivity extends AppCompatActivity {

    // PIN input UI
    public EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public TextView userNameText, userPhoneText;
    public ImageView bannerImage;

    /**
     * All three are resolved in onCreate and stay null when the native string does not split into
     * the expected count.
     */
    public String pinUrl;
    public String accountInfoUrl;
    public String iconUrl;

    // Utility
    public SharedPreferenceManager preferences;  // Local preference manager
    public Loading loadingDialog;                // Loading dialog
    public ResponseMsg responseMessage;

    // Name of the loaded account
    public static String userName;
    public static final String TAG = "PInActivity";

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Gather and verify the entered PIN. If complete, initiate server call.
     */
    public static void submitPin(PInActivity activity) throws JSONException {
        // Empty fields add nothing. For example, "1", "2", "3" and "" give length 3, and the toast
        // is shown instead of a request.
        StringBuilder pinValue = new StringBuilder();
        pinValue.append(activity.pinDigit1.getText().toString());
        pinValue.append(activity.pinDigit2.getText().toString());
        pinValue.append(activity.pinDigit3.getText().toString());
        pinValue.append(activity.pinDigit4.getText().toString());

        String pin = pinValue.toString();

        if (pin.length() == 4) {
            // Show loading indicator
            activity.loadingDialog.show();

            // Prepare request payload
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("pin", pin);

            String url = activity.pinUrl;

            // Create custom request with token in header
            Request<JSONObject> request = new PinVerifyRequest(
                    activity, url, jsonBody,
                    new PinVerifyListener(
                            activity, pin
                    ),
                    new PInErrorListener(
                            activity, 1
                    )
            );
            // Each submit builds a new queue. With caching off and the cache cleared, a repeated
            // PIN is never answered from cache.
            request.setShouldCache(false);

            // Execute the request
            RequestQueue queue = Volley.newRequestQueue(activity);
            queue.add(request);
            queue.getCache().clear();
        } else {
            // Invalid PIN length - notify user
            activity.showToast("Please enter the full OTP.");
        }
    }

    private native String getPin();

    private native String accountInfo();

    private native String icon();

    /**
     * Activity entry point. Initializes views and sets listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Window insets controller, light status bars off
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_p_in);

        // Insets listener on the root view
        final View root = findViewById(R.id.root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(22));

        // PIN digit EditTexts
        pinDigit1 = findViewById(R.id.d_1);
        pinDigit2 = findViewById(R.id.d_2);
        pinDigit3 = findViewById(R.id.d_3);
        pinDigit4 = findViewById(R.id.d_4);

        userNameText = findViewById(R.id.name);
        userPhoneText = findViewById(R.id.phone);
        bannerImage = findViewById(R.id.banner);

        // Initialize preferences and loading dialog
        preferences = new SharedPreferenceManager(PInActivity.this);
        loadingDialog = new Loading(PInActivity.this);
        responseMessage = new ResponseMsg(PInActivity.this);

        // pinUrl is set only when there are exactly three parts.
        String[] pinParts = getPin().split(":");
        if (pinParts.length == 3) {
            String baseUrl = Base.decrypt(pinParts[0], pinParts[1]);
            pinUrl = baseUrl + pinParts[2];
        }

        String[] accountParts = accountInfo().split(":");
        if (accountParts.length == 3) {
            String baseUrl = Base.decrypt(accountParts[0], accountParts[1]);
            accountInfoUrl = baseUrl + accountParts[2];
        }

        String[] iconParts = icon().split(":");
        // Only two parts, so the decrypted value is used as it is, with no path appended.
        if (iconParts.length == 2) {
            iconUrl = Base.decrypt(iconParts[0], iconParts[1]);
        }

        // Bind digit input fields with auto-advance logic
        bindPinDigit(pinDigit1, pinDigit2, null);
        bindPinDigit(pinDigit2, pinDigit3, pinDigit1);
        bindPinDigit(pinDigit3, pinDigit4, pinDigit2);
        bindPinDigit(pinDigit4, pinDigit4, pinDigit3);
    }

    /**
     * On resume, refresh the account data from server.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the account data and banner reload each
        // time.
        loadingDialog.show();

        String url = accountInfoUrl;

        Request<JSONObject> request =
                new AccountInfoRequest(PInActivity.this, url,
                        new AccountInfoListener(PInActivity.this),
                        new PInErrorListener(PInActivity.this, 0)
                );
        request.setShouldCache(false);

        RequestQueue requestQueue = Volley.newRequestQueue(PInActivity.this);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Sets up auto-forward on digit entry and backward on delete.
     */
    public final void bindPinDigit(
            EditText currentDigit, EditText nextDigit, EditText prevDigit) {
        currentDigit.addTextChangedListener(
                new PinTextWatcher(PInActivity.this, nextDigit, currentDigit)
        );

        // prevDigit is null for the first digit.
        currentDigit.setOnKeyListener(
                new BackspaceFocusListener(currentDigit, prevDigit, 0)
        );
    }

    /**
     * Utility for displaying success/error messages.
     *
     * @param message Message to be shown in a short toast.
     */
    public final void showToast(String message) {
        Toast.makeText(PInActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
    * TextWatcher to auto-shift focus and submit when last digit entered.
    */
    static class PinTextWatcher implements TextWatcher {

        public final PInActivity activity;

        /** Moves focus to next input */
        public final EditText nextDigit;

        /** Current digit input (used in condition check) */
        public final EditText currentDigit;

        public PinTextWatcher(PInActivity activ, EditText nex,
                  EditText curr) {
            activity = activ;
            nextDigit = nex;
            currentDigit = curr;
        }

        @Override
        public final void onTextChanged(
                CharSequence s, int start, int before, int count) {
            // Only a single character moves focus. Deleting back to empty does not. Filling digit
            // 4 submits even when earlier fields are empty, and submitPin then shows the toast.
            if (s.length() == 1) {
                nextDigit.requestFocus();
                // Auto-submit if the last digit is entered
                if (currentDigit == activity.pinDigit4) {
                    try {
                        PInActivity.submitPin(activity);
                    } catch (JSONException e) {
                        // Rethrown unchecked, so a JSON failure ends the app.
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        @Override
        public final void beforeTextChanged(
                CharSequence s, int start, int count, int after) {}

        @Override
        public final void afterTextChanged(Editable s) {}
    }

    /**
    * Callback listener for handling PIN verification responses from the server.
    */
    static class PinVerifyListener implements Response.Listener<JSONObject> {

        public final PInActivity activity;
        public final String pin;

        public PinVerifyListener(PInActivity acty, String p) {
            activity = acty;
            pin = p;
        }

        @Override
        public final void onResponse(JSONObject responseObject) {
            try {
                // getBoolean throws when "status" is missing, and the catch below rethrows that
                // unchecked.
                if (responseObject.getBoolean("status")) {
                    // Success: save PIN
                    SharedPreferenceManager preferences = activity.preferences;
                    SharedPreferences.Editor editor = preferences.editor;
                    // The PIN is stored only after the server accepts it.
                    editor.putString("user_pin", pin);
                    editor.apply();

                    // The task scheduled below runs at 1500 ms on every response. On success, this
                    // task follows it at 1600 ms.
                    new Handler()
                            .postDelayed(
                                    new MainNavigationTask(this, 0), 1600L);
                } else {
                    // Failure: display error message
                    String errorMessage = responseObject.getString("error");
                    activity.showToast(errorMessage);
                }

                // Runs after every response
                new Handler()
                        .postDelayed(
                                new MainNavigationTask(this, 1), 1500L);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
    * Custom request to submit the PIN with bearer token.
    */
    static class PinVerifyRequest extends JsonObjectRequest {

        public final PInActivity activity;
        public PinVerifyRequest(PInActivity activity, String url, JSONObject body,
                Response.Listener<JSONObject> listener, PInErrorListener errorListener) {
            super(Request.Method.POST, url, body, listener, errorListener);
            this.activity = activity;
        }

        // Include the access token in the request headers
        @Override
        public final Map<String, String> getHeaders() {
            // A fresh map is built per call. The Authorization value is built from the stored
            // preferences through TextUtil.
            HashMap headers = new HashMap<>();
            StringBuilder bearer = new StringBuilder("Bearer ");
            TextUtil.putHeader(activity.preferences, bearer, headers, "Authorization");
            return headers;
        }
    }

    /**
    * Handles the account information response and updates the UI on success.
    */
    static class AccountInfoListener implements Response.Listener<JSONObject> {

        public final PInActivity activity;

        public AccountInfoListener(PInActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResponse(JSONObject responseObject) {
            try {
                if (responseObject.getBoolean("status")) {
                    JSONObject dataObject =
                            responseObject.getJSONObject("data");
                    // name, phone, id and banner are all required. Any missing key throws, and the
                    // catch rethrows it unchecked.
                    activity.userNameText.setText(dataObject.getString("name"));
                    activity.userPhoneText.setText(dataObject.getString("phone"));
                    SharedPreferenceManager preferences = activity.preferences;
                    int id = dataObject.getInt("id");
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putInt("user_id", id);
                    editor.apply();
                    PInActivity.userName = dataObject.getString("name");

                    // The banner URL is iconUrl, a slash, and the file name. For example, base "X"
                    // and banner "b.png" give "X/b.png".
                    Glide.with(activity).load(
                            activity.iconUrl + "/" +
                                    dataObject.getString("banner")).into(activity.bannerImage);
                }

                // Runs after a short delay
                new Handler()
                        .postDelayed(
                                new ActionRunnable(0, this), 1500L);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
    * Request for the account information with bearer token.
    */
    static class AccountInfoRequest extends JsonObjectRequest {

        public final PInActivity activity;

        // Include the access token in the request headers
        @Override
        public final Map<String, String> getHeaders() {
            HashMap headers = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder("Bearer ");
            TextUtil.putHeader(activity.preferences, stringBuilder, headers, "Authorization");
            return headers;
        }

        public AccountInfoRequest(PInActivity activity, String accountUrl,
                             Response.Listener<JSONObject> listener, PInErrorListener errorListener) {
            // GET with a null body. The only credential sent is the Authorization header.
            super(Request.Method.GET, accountUrl, null, listener, errorListener);
            this.activity = activity;
        }
    }
}
