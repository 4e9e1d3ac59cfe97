/*
 * Stand-in for Material's SnackbarManager.SnackbarRecord (internal): one queued bar and its duration.
 */
package bar;

import java.lang.ref.WeakReference;

public final class BarRecord {
    public int duration;
    public final WeakReference<ManagerCallback> callback;

    public BarRecord(int duration, ManagerCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
