/*
 * Passes touches over a dialog's content through and hands every other touch to the dialog as an
 * outside event. The hit box is the content view's bounds shifted by the Rect's left and top.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        // Used only for the pre-28 relocation: a slop of 8 moves the event to (-9, -9).
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int contentLeft = this.left + content.getLeft();
        // Example: left 16, top 24 and content at (0, 0) sized 300 by 200 give the box (16, 24) to
        // (316, 224), so a touch at (10, 50) is outside.
        RectF hitBox = new RectF(contentLeft, this.top + content.getTop(), contentLeft + content.getWidth(), this.top + content.getTop() + content.getHeight());
        if (hitBox.contains(motionEvent.getX(), motionEvent.getY())) {
            // false lets the touch reach the dialog's own views normally.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // ACTION_UP becomes ACTION_OUTSIDE so the dialog sees the release as a touch outside it.
        if (motionEvent.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Older versions: turn it into a down event placed just beyond the touch slop outside the window
            outsideEvent.setAction(0);
            outsideEvent.setLocation((float) (-this.touchSlop - 1), (float) (-this.touchSlop - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
