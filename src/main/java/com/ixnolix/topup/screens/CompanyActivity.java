package com.ixnolix.topup.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.ixnolix.topup.R;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.utils.Base;

/**
 * About the company: its details and two links from the server; a link opens in a browser.
 */
public class CompanyActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int $r8$clinit = 0;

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
                new CompanyActivity$1(this), new ActivityErrorListener(this, 2)));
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
}
