package tasks;

import android.widget.Toast;

import com.ixnolix.topup.auth.PinInputActivity;

/**
 * Runs on the main thread after ImageEncodingTask failed: closes the loading dialog and tells why.
 * The PIN stays unsubmittable, as the images are not ready.
 */
public final class EncodingFailedTask implements Runnable {
    public final PinInputActivity activity;
    public final Exception error;
    // The caller's tag; 9 (image encoding failed) is the only one.
    public final int kind;

    public EncodingFailedTask(PinInputActivity activity, Exception error, int kind) {
        this.activity = activity;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Image processing failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
