/*
 * Dialog for buying a drive package. It builds two endpoint URLs from native-library strings. As
 * soon as it is created, it loads the account header (balance, name, profile image) with an
 * authenticated GET and hands the submit and close buttons to PurchaseClickListener with codes 0
 * and 1. bindPackage fills the price and description of the chosen package and records its id and
 * final amount. Both nested request classes send an Authorization header built from the token in
 * the owning dialog's prefs.
 */
package com.ixnolix.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ixnolix.topup.R;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.model.DriveModel;
import com.ixnolix.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivePurchase extends Dialog {
    public CircleImageView profileImage;
    public SharedPreferenceManager prefs;
    /**
     * priceText and packageText point at the views with ids balance and greeting, and the header
     * fields at name and date; each field is named for what it shows, not for its id.
     */
    public TextView headerGreetingView, headerBalanceView, priceText,packageText;
    public EditText amountInput, phoneInput;
    public Button submitButton;
    /**
     * Set by bindPackage: amount is the price after any discount, and packageId is the model's id.
     */
    public double amount;
    public int packageId;
    public Loading loadingDialog;
    public static final int defaultCode = 0;
    /**
     * Each stays null unless its native string splits into exactly three parts.
     */
    public String dataEndpoint, purchaseEndpoint;

    static {
        // Loads the native library when the class is first initialised; drivePurchase() and data()
        // are implemented there and throw UnsatisfiedLinkError without it.
        System.loadLibrary("native-lib");
    }

    private native String drivePurchase();
    private native String data();

    public DrivePurchase(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_drive);

        // Native strings come as "part:part:suffix"; the first two parts are decoded and joined with the suffix.
        String dataString = data();
        // split(":") drops trailing empty parts, so a string ending in ":" gives two parts and
        // leaves dataEndpoint null.
        String[] dataSegments = dataString.split(":");
        if (dataSegments.length == 3) {
            dataEndpoint = Base.decrypt(dataSegments[0], dataSegments[1]) + dataSegments[2];
        }

        String purchaseString = drivePurchase();
        String[] purchaseSegments = purchaseString.split(":");
        if (purchaseSegments.length == 3) {
            purchaseEndpoint = Base.decrypt(purchaseSegments[0], purchaseSegments[1]) + purchaseSegments[2];
        }

        // prefs must be set before the GET is queued, because getHeaders reads owner.prefs when
        // Volley sends the request.
        prefs = new SharedPreferenceManager(getContext());
        findViewById(R.id.Close).setOnClickListener(new PurchaseClickListener(this, 1));
        priceText=findViewById(R.id.balance);
        packageText=findViewById(R.id.greeting);
        headerBalanceView = findViewById(R.id.name);
        headerGreetingView = findViewById(R.id.date);
        profileImage = findViewById(R.id.profile_image);
        loadingDialog = new Loading(getContext());
        amountInput = findViewById(R.id.amount);
        phoneInput = findViewById(R.id.number);
        submitButton = findViewById(R.id.confirmT);

        // The views just found are handed to AccountHeaderListener, which writes into them when
        // the response arrives.
        TextView balance = headerBalanceView;
        TextView greeting = headerGreetingView;
        CircleImageView image = profileImage;
        // Fires as soon as the dialog is created. On success AccountHeaderListener fills the balance,
        // greeting and image; failures go to PurchaseResponseListener with code 0.
        Request getRequest = new AccountHeaderRequest(this, dataEndpoint, new AccountHeaderListener(this, balance, greeting, image), new PurchaseResponseListener(this, defaultCode));
        // Caching is off for this request and the queue's cache is cleared, so each new dialog
        // fetches a fresh balance; a new RequestQueue is created on every onCreate.
        getRequest.setShouldCache(false);
        RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.add(getRequest);
        queue.getCache().clear();
        submitButton.setOnClickListener(new PurchaseClickListener(this, 0));

        Window window = getWindow();
        // The transparent window background lets the layout's own shape show. The width is 90% of
        // the screen, for example 972 px on a 1080 px display, with the height fitted to content.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setCancelable(false) stops the back key and outside touches from closing the dialog.
        setCancelable(false);
    }

    /**
     * Call only after onCreate, because priceText and packageText are null until then. position
     * must be a valid index into packages.
     */
    public final void bindPackage(ArrayList<DriveModel> packages, int position) {
        DriveModel model = packages.get(position);
        packageId = model.id;
        // A non-zero discount is subtracted, e.g. price 100 and discount 10 give amount 90.0. The
        // text is built from the double, so whole prices show a trailing ".0".
        if (model.discount != 0) {
            amount = model.price - model.discount;
            priceText.setText(""+amount);
        } else {
            amount = model.price;
            priceText.setText(""+amount);
        }
        packageText.setText(model.title+" "+model.quantity+" "+model.validity+" Package");
    }

    static class PurchaseRequest extends JsonObjectRequest {

        public final DrivePurchase owner;

        public PurchaseRequest(DrivePurchase purchase, String url, JSONObject body, PurchaseResponseListener listener, PurchaseResponseListener errorListener) {

            super(Request.Method.POST,url,body,listener,errorListener);
            owner=purchase;
        }

        @Override
        public final Map<String, String> getHeaders() {
            // Builds a new map holding only the Authorization header. Because it is rebuilt on
            // each send, Volley's retries read the current token.
            HashMap hashMap = new HashMap();
            String prefix = "Bearer ";
            StringBuilder builder= new StringBuilder();
            builder.append(prefix);
            builder.append(owner.prefs.getAuthToken());
            hashMap.put("Authorization", builder.toString());
            return hashMap;

        }

    }

    static class AccountHeaderListener implements Response.Listener<JSONObject> {

        public final DrivePurchase owner;
        public final TextView balanceView;
        public final TextView greetingView;
        public final CircleImageView profileView;
        public AccountHeaderListener(DrivePurchase purchase, TextView dataBalance, TextView dataGreeting, CircleImageView imageView) {
            owner=purchase;
            balanceView=dataBalance;
            greetingView=dataGreeting;
            profileView=imageView;
        }

        @Override
        public final void onResponse(JSONObject response) {
            try {
                // When "status" is false nothing is written and the views keep their layout text.
                // A missing key or wrong type throws JSONException, which is rethrown as a
                // RuntimeException on the thread that delivers the response.
                if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        // balance is read as a double, so 250 shows as "250.0".
                        balanceView.setText(data.getDouble("balance") + "");
                        greetingView.setText("\uD83D\uDC4B Hello, "+data.getString("name"));
                        // The image URL is DashboardFragment.imageBaseUrl, a slash, then the
                        // "profile" value; dontAnimate turns off Glide's transition on the
                        // circular view.
                        Glide.with(owner.getContext()).load(DashboardFragment.imageBaseUrl + "/" + data.getString("profile")).dontAnimate().into(profileView);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static class AccountHeaderRequest extends JsonObjectRequest {
        public final DrivePurchase owner;

        public AccountHeaderRequest(DrivePurchase purchase, String url, Response.Listener listener, PurchaseResponseListener errorListener) {

            // A GET with a null body, so no content is sent.
            super(Request.Method.GET,url,null,listener,errorListener);

            owner=purchase;
        }

        /**
         * Same "Bearer " plus token header as DrivePurchase.PurchaseRequest; a null token sends "Bearer null".
         */
        @Override
        public final Map<String, String> getHeaders() {
            HashMap hashMap = new HashMap();
            String prefix = "Bearer ";
            StringBuilder builder= new StringBuilder();
            builder.append(prefix);
            builder.append(owner.prefs.getAuthToken());
            hashMap.put("Authorization", builder.toString());
            return hashMap;
        }

    }
}
