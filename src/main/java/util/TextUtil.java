package util;

import com.ixnolix.topup.extras.SharedPreferenceManager;

import java.util.Map;

/**
 * The app's header and string helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * Puts prefix + the stored auth token under key, e.g. "Authorization" = "Bearer " + token.
     */
    public static void putHeader(SharedPreferenceManager prefs, StringBuilder prefix, Map<String, String> headers, String key) {
        headers.put(key, prefix.append(prefs.getAuthToken()).toString());
    }

    /**
     * Appends first and second to builder and returns the whole text.
     */
    public static String appendAndBuild(Object first, Object second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
