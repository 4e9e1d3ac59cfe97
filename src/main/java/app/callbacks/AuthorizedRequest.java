package app.callbacks;

import android.util.Log;

import com.ixnolix.topup.MainActivity;

import java.util.HashMap;
import java.util.Map;

import l0.w_2;

import org.json.JSONObject;

import w0.f_2;

/**
 * mode is set by the constructor used. The first passes method 0 with no body, and the second
 * passes method 2 with a JSON body.
 */
public final class AuthorizedRequest extends f_2 {
    public final int mode;
    public final MainActivity activity;

    public AuthorizedRequest(MainActivity mainActivity, String str, w_2 listener, ApiCallback errorListener) {
        this.mode = 0;
        this.activity = mainActivity;
        super(0, str, (JSONObject) null, listener, errorListener);
    }

    @Override
    public final Map g() {
        // g builds a fresh header map on every call, so the header always uses the current stored
        // value.
        switch (this.mode) {
            case 0: {
                HashMap headers = new HashMap();
                StringBuilder sb = new StringBuilder("Bearer ");
                f0.a_2.h(this.activity.preferenceManager, sb, headers, "Authorization");
                return headers;
            }
            default: {
                HashMap headers = new HashMap();
                // The header value is "Bearer " followed by preferenceManager.a().
                headers.put("Authorization", "Bearer " + this.activity.preferenceManager.a());
                Log.d("Headers", "Authorization Header set");
                return headers;
            }
        }
    }

    public AuthorizedRequest(MainActivity mainActivity, String str, JSONObject body, ApiCallback listener, ApiCallback errorListener) {
        this.mode = 1;
        this.activity = mainActivity;
        super(2, str, body, listener, errorListener);
    }
}
