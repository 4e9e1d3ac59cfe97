/*
 * Volley JSON request for MainActivity that attaches a bearer Authorization header based on the
 * activity's preferenceManager. The four-argument constructor builds a GET with no body in mode 0,
 * and the five-argument one a PUT with a JSON body in mode 1. getHeaders uses mode to pick how the
 * header is assembled.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnolix.topup.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.TextUtil;

public final class AuthorizedRequest extends JsonObjectRequest {
    /**
     * Set only by the constructors, 0 for GET and 1 for PUT; getHeaders switches on it.
     */
    public final int mode;
    public final MainActivity activity;

    public AuthorizedRequest(MainActivity activity, String url, Response.Listener<JSONObject> listener, ApiCallback errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.mode = 0;
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A fresh header map is built on every call, so the header always uses the current stored
        // value.
        switch (this.mode) {
            case 0: {
                HashMap headers = new HashMap();
                StringBuilder sb = new StringBuilder("Bearer ");
                // Mode 0 passes the "Bearer " prefix, the map and the header name to
                // TextUtil.putHeader, so the GET's header is assembled there rather than inline.
                TextUtil.putHeader(this.activity.preferenceManager, sb, headers, "Authorization");
                return headers;
            }
            default: {
                HashMap headers = new HashMap();
                // The header value is "Bearer " followed by preferenceManager.getAuthToken().
                headers.put("Authorization", "Bearer " + this.activity.preferenceManager.getAuthToken());
                Log.d("Headers", "Authorization Header set");
                return headers;
            }
        }
    }

    /**
     * Used by ApiCallback.onComplete to upload the FCM token; the ApiCallback listener is accepted
     * through its raw Response.Listener interface.
     */
    public AuthorizedRequest(MainActivity activity, String url, JSONObject body, ApiCallback listener, ApiCallback errorListener) {
        super(Request.Method.PUT, url, body, listener, errorListener);
        this.mode = 1;
        this.activity = activity;
    }
}
