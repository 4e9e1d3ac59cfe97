/*
 * Stand-in for the action click of Material's Snackbar (internal lambda): runs the action, then
 * dismisses the bar.
 */
package bar;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    private final TransientBar bar;
    private final View.OnClickListener action;

    public ClickHandler(TransientBar bar, View.OnClickListener action, int kind) {
        this.bar = bar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
        bar.managerCallback.dismiss(1);
    }
}
