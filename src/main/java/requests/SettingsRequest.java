package requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixnolix.topup.SplashActivity;

/**
 * The splash screen's settings request: a GET whose reply is read as a String.
 */
public final class SettingsRequest extends StringRequest {
    public SettingsRequest(SplashActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, listener, errorListener);
    }
}
