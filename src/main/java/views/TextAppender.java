package views;

import android.widget.TextView;

/**
 * The app's helper that gathers the text of input boxes, such as the digits of a PIN.
 */
public final class TextAppender {
    private TextAppender() {
    }

    /**
     * Appends the field's text to builder.
     */
    public static void appendText(TextView field, StringBuilder builder) {
        builder.append(field.getText().toString());
    }
}
