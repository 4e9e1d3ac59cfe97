package com.ixnolix.topup;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.ApiCallback;
import app.callbacks.AuthorizedRequest;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.screens.InsetsPaddingListener;
import com.ixnolix.topup.utils.Base;

import org.json.JSONObject;

/**
 * Main screen. It sets up the system bars and insets, reads two values from the native library and
 * shows the dashboard. It also requests settings each time the screen resumes.
 */
public class MainActivity extends AppCompatActivity {
    public String settingsUrl;
    /** The YouTube id and the web link of the bottom-navigation items, from the settings reply. */
    public String youtubeId;
    public String webLink;
    public String tokenUrl;

    public ResponseMsg responseMessage;
    public Loading loadingDialog;
    public SharedPreferenceManager preferenceManager;
    /** The one request queue of this screen and its dashboard, stopped when the screen is destroyed. */
    public RequestQueue queue;

    static {
        // The library must be loaded before extras() or token() is called, or those calls throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queue = Volley.newRequestQueue(this);
        EdgeToEdge.enable(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_main);

        View rootLayout = findViewById(R.id.main);
        InsetsPaddingListener callback = new InsetsPaddingListener(5);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, callback);
        String extras = extras();
        String[] parts = extras.split(":");
        // The native string must have exactly three colon-separated parts. With any other count
        // settingsUrl stays null and is passed as null to the request in onResume.
        if (parts.length == 3) {
            settingsUrl = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        String token = token();
        String[] tokenParts = token.split(":");
        // Same three-part rule as above. Otherwise tokenUrl stays null.
        if (tokenParts.length == 3) {
            tokenUrl = Base.decrypt(tokenParts[0], tokenParts[1]) + tokenParts[2];
        }
        responseMessage = new ResponseMsg(this);
        loadingDialog=new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        BottomNavigationView navView = findViewById(R.id.bottomNavigationView);
        navView.setOnNavigationItemSelectedListener(new ApiCallback(this,1));
        // After a configuration change the fragment manager has restored the dashboard already.
        if (savedInstanceState == null) {
            showFragment(new DashboardFragment(), true);
        }
        // Allows the creation and execution of network requests on the main thread
                StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the settings again.
        AuthorizedRequest request= new AuthorizedRequest(this,settingsUrl,
                this::onSettingsResponse,
                new ApiCallback(this,0));
        // Caching is turned off and the queue cache is cleared, so no stored response is served.
        request.setShouldCache(false);
        // The screen's one queue serves every resume.
        queue.add(request);
        queue.getCache().clear();

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ApiCallback(this,2));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        queue.stop();
    }
    /**
     * onCreate only passes true, so only the first branch is used there.
     */
    public final void showFragment(DashboardFragment fragment,boolean isAdd) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(isAdd){
            transaction.add(R.id.contentLayout, fragment);
        }else{
            transaction.replace(R.id.contentLayout, fragment);
        }
        transaction.commit();
    }
    private void onSettingsResponse(JSONObject response)
    {
       Log.e("mainResponse","="+response);
       JSONObject settings = response.optJSONObject("settings");
       youtubeId = settings.optString("youtube");
       webLink = settings.optString("link");
    }
    private native String extras();
    private native String token();
}
