package com.ixnolix.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About the company: its details and two links from the server; a link opens in a browser.
 */
public class CompanyActivity extends AppCompatActivity {
    public TextView nameText, aboutText, addressText;
    /** Their tags hold the links, and their listeners are set, once the details are loaded. */
    public TextView firstLink, secondLink;
    public Loading progressDialog;
    /** The session dialog and the loading it shows on close, used by ActivityErrorListener. */
    public ResponseMsg sessionDialog;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    static {
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_company);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.company_root), new InsetsPaddingListener(4));

        nameText = findViewById(R.id.company_name);
        aboutText = findViewById(R.id.company_about);
        addressText = findViewById(R.id.company_address);
        firstLink = findViewById(R.id.company_first_link);
        secondLink = findViewById(R.id.company_second_link);
        findViewById(R.id.company_back).setOnClickListener(new CompanyClickListener(this, 0));

        progressDialog = new Loading(this);
        loadingDialog = progressDialog;
        sessionDialog = new ResponseMsg(this);
        preferences = new SharedPreferenceManager(this);

        String[] parts = company().split(":");
        String url = parts.length == 3 ? Base.decrypt(parts[0], parts[1]) + parts[2] : null;
        progressDialog.show();
        Volley.newRequestQueue(this).add(new TokenRequest(Request.Method.GET, url, null, preferences,
                new CompanyDetailsListener(this), new ActivityErrorListener(this, 2)));
    }

    /** Opens the link in a browser; when nothing can open it, says so in a dialog. */
    public final void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                    .setTitle("Link")
                    .setMessage("No app can open this link.")
                    .setPositiveButton("OK", new DialogDismissListener())
                    .show();
        }
    }

    private native String company();

    /**
     * Shows the company details, keeps the two links in the link views' tags and makes those views open
     * them; the loading dialog closes 100 ms later.
     */
    static class CompanyDetailsListener implements Response.Listener<JSONObject> {
        public final CompanyActivity activity;

        public CompanyDetailsListener(CompanyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONObject data = response.getJSONObject("data");
                    activity.nameText.setText(data.getString("name"));
                    activity.aboutText.setText(data.getString("about"));
                    activity.addressText.setText(data.getString("address"));
                    activity.firstLink.setTag(data.getString("first_link"));
                    activity.secondLink.setTag(data.getString("second_link"));
                    activity.firstLink.setOnClickListener(new CompanyClickListener(activity, 1));
                    activity.secondLink.setOnClickListener(new CompanyClickListener(activity, 2));
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            new Handler().postDelayed(new DismissOrScrollRunnable(2, this), 100L);
        }
    }
}
