package util;

import android.widget.TextView;

import com.ixnolix.topup.extras.SharedPreferenceManager;

import java.util.Map;
import java.util.Objects;

/**
 * The app's header and string helpers, and the text helper for input fields.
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
     * The field's text, trimmed; throws NullPointerException if the field has no text.
     */
    public static String trimmedText(TextView field) {
        return Objects.requireNonNull(field.getText()).toString().trim();
    }

    /**
     * Appends first and second to builder and returns the whole text.
     */
    public static String appendAndBuild(Object first, Object second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }
}
