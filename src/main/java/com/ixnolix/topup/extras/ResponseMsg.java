package com.ixnolix.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolix.topup.R;

import java.util.Objects;

/**
 * Views are bound in onCreate, which runs on the first show(). setContent and the close setters
 * must come after show().
 */
public class ResponseMsg extends Dialog {

    public interface DialogCallback {
    }

    public TextView titleView, subtitleView, closeButton;
    public SharedPreferenceManager prefs;
    public static final int defaultCode = 0;

    public ResponseMsg(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_response_msg);

        prefs = new SharedPreferenceManager(getContext());
        ImageView closeButton = findViewById(R.id.Close);
        subtitleView = findViewById(R.id.text);
        titleView = findViewById(R.id.title);
        this.closeButton = findViewById(R.id.close);

        Window window = getWindow();
        Objects.requireNonNull(window)
                .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        // Back press does not dismiss; only a close click listener does.
        setCancelable(false);
    }

    /**
     * Plain close: the click only dismisses this dialog.
     */
    public final void setCloseListener() {
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Replaces any earlier close listener, including one set by setCloseListener.
     */
    public final void setCloseAction(Activity activity, Loading loading) {
        closeButton.setOnClickListener(new ShowLoadingClickListener(this, loading, activity));
    }

    /**
     * The first argument becomes the title, the second the subtitle.
     */
    public final void setContent(String title, String subtitle) {
        subtitleView.setText(subtitle);
        titleView.setText(title);
    }
}
