package A1;

import android.widget.TextView;

import java.util.Objects;

/**
 * The app's text helper for input fields.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * The field's text, trimmed; throws NullPointerException if the field has no text.
     */
    public static String f(TextView field) {
        return Objects.requireNonNull(field.getText()).toString().trim();
    }
}
