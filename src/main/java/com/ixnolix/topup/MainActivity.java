package com.ixnolix.topup;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.q_2;
import androidx.fragment.app.M_2;
import androidx.fragment.app.a_2;

import app.callbacks.ApiCallback;
import app.callbacks.AuthorizedRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolix.topup.extras.Loading;
import com.ixnolix.topup.extras.ResponseMsg;
import com.ixnolix.topup.extras.SharedPreferenceManager;
import com.ixnolix.topup.fragments.DashboardFragment;
import com.ixnolix.topup.utils.Base;

import compat.CompatActivity;

import insets.InsetsBarController;
import insets.LegacyBarController;
import insets.OreoBarController;
import insets.ViewInsets;
import insets.ViewState;

import java.util.WeakHashMap;

import app.libs.CompatWrapper;

import listeners.InsetsListener;

import network.RequestPipeline;

import support.BarController;
import support.QueueFactory;

/**
 * Main screen. It sets up the system bars and insets, reads two values from the native library and
 * shows the dashboard. It also requests settings each time the screen resumes.
 */
public class MainActivity extends CompatActivity {
    public String extrasValue;
    public String savedText;
    public String pendingText;
    public String tokenValue;

    public ResponseMsg responseMessage;
    public Loading loadingDialog;
    public SharedPreferenceManager preferenceManager;

    static {
        // The library must be loaded before extras() or token() is called, or those calls throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q_2.a(this);
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        CompatWrapper compat = new CompatWrapper(decorView);

        BarController insetsController;
        int sdk = Build.VERSION.SDK_INT;

        // One controller is chosen per API range. Only the API 30+ controller needs the window set
        // on it separately.
        if (sdk >= Build.VERSION_CODES.R) {
            InsetsBarController modernController = new InsetsBarController(window.getInsetsController(), compat);
            insetsController = modernController;
            modernController.window = window;
        } else if (sdk >= Build.VERSION_CODES.O) {
            insetsController = new OreoBarController(window, compat);
        } else {
            insetsController = new LegacyBarController(window, compat);
        }

        insetsController.setLightBars(false);
        setContentView(R.layout.activity_main);

        View rootLayout = findViewById(R.id.main);
        InsetsListener callback = new InsetsListener(5);
        WeakHashMap weakHashMap = ViewState.viewMap;
        ViewInsets.setOnApplyInsetsListener(rootLayout, callback);
        String extras = extras();
        String[] parts = extras.split(":");
        // The native string must have exactly three colon-separated parts. With any other count
        // extrasValue stays null and is passed as null to the request in onResume.
        if (parts.length == 3) {
            extrasValue = Base.decrypt(parts[0], parts[1]) + parts[2];
        }
        String token = token();
        String[] tokenParts = token.split(":");
        // Same three-part rule as above. Otherwise tokenValue stays null.
        if (tokenParts.length == 3) {
            tokenValue = Base.decrypt(tokenParts[0], tokenParts[1]) + tokenParts[2];
        }
        responseMessage = new ResponseMsg(this);
        loadingDialog=new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        BottomNavigationView navView = findViewById(R.id.bottomNavigationView);
        navView.setOnNavigationItemSelectedListener(new ApiCallback(this,1));
        showFragment(new DashboardFragment(), true);
        // Allows the creation and execution of network requests on the main thread
                StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen fetches the settings again.
        AuthorizedRequest request= new AuthorizedRequest(this,extrasValue,
                this::onSettingsResponse,
                new ApiCallback(this,0));
        // Caching is turned off and the queue cache is cleared, so no stored response is served.
        request.shouldCache = false;
        // A new queue is created on each resume.
        RequestPipeline queue = QueueFactory.newQueue(this);
        queue.add(request);
        queue.cache.clear();

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ApiCallback(this,2));
    }
    /**
     * onCreate only passes true, so only the first branch is used there.
     */
    public final void showFragment(DashboardFragment fragment,boolean isAdd) {
        M_2 fm = l();
        a_2 transaction = new a_2(fm);
        if(isAdd){
            transaction.e(R.id.contentLayout, fragment, null, 1);
        }else{
            transaction.e(R.id.contentLayout, fragment, null, 2);
        }
        transaction.d(false);
    }
    private void onSettingsResponse(String array)
    {
       Log.e("mainResponse","="+array);
    }
    private native String extras();
    private native String token();
}
