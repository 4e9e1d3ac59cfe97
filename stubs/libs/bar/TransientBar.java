/*
 * Stand-in for Material's BaseTransientBottomBar (internal members): a bar view added to its parent while
 * the bar queue (barqueue.BarManager) shows it, removed when it is dismissed.
 */
package bar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import barqueue.BarManager;

public final class TransientBar {
    /** Theme attributes that select the Material 2 layout: the snackbar's button and text styles. */
    public static final int[] ATTRS = {com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final ViewGroup view;
    public int duration;
    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;
    public final ManagerCallback managerCallback;

    public TransientBar(Context context, ViewGroup parent, View content, View contentViewCallback) {
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.managerCallback = new ManagerCallback() {
            @Override
            public void show() {
                parent.addView(view);
                BarManager.getInstance().onShown(this);
            }

            @Override
            public void dismiss(int event) {
                parent.removeView(view);
                BarManager.getInstance().onDismissed(this);
            }
        };
    }
}
