/*
 * Builds and shows a snackbar-style bar without going through Snackbar.make. It walks up the view
 * tree to find a parent view, inflates the content layout chosen from theme attributes, and sets
 * the message, duration and optional action. It then registers the bar with the shared BarManager
 * under that manager's lock. If the bar is already showing, only its timeout is rescheduled;
 * otherwise it is queued as next and shown at once when nothing current blocks it. The callback
 * parameter is not used in the shown body.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import bar.BarRecord;
import bar.ClickHandler;
import bar.ManagerCallback;
import bar.TransientBar;

import barqueue.BarManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarUtils {

    public static void show(
        View view,
        String title,
        int duration,
        String actionTitle,
        View.OnClickListener action,
        Snackbar.Callback callback
    ) {
        // The first CoordinatorLayout found upward wins at once; a FrameLayout with the content id
        // stops the walk too. Any other FrameLayout is remembered but the walk goes on, so the
        // highest such FrameLayout is used when neither of those is reached.
        ViewGroup targetParent = null;
        int[] themeAttrs = TransientBar.ATTRS;

        // --- Find suitable parent view ---
        do {
            if (view instanceof CoordinatorLayout) {
                targetParent = (CoordinatorLayout) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    targetParent = (FrameLayout) view;
                    break;
                } else {
                    targetParent = (FrameLayout) view;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // Neither a CoordinatorLayout nor any FrameLayout was found between the view and the root.
        if (targetParent == null) {
            throw new IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            );
        }

        // --- Inflate the main Snackbar layout ---
        Context context = targetParent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        TypedArray attributes = context.obtainStyledAttributes(themeAttrs);
        // Indexes 0 and 1 of TransientBar.ATTRS; -1 means the theme does not define that
        // attribute.
        int layoutId = attributes.getResourceId(0, -1);
        int actionLayoutId = attributes.getResourceId(1, -1);
        attributes.recycle();

        int rootLayoutId = 2131558479;
        // The alternative root layout is used only when the theme defines both attributes.
        if (layoutId != -1 && actionLayoutId != -1) {
            rootLayoutId = 2131558561;
        }

        final SnackbarContentLayout contentLayout = (SnackbarContentLayout)
            inflater.inflate(rootLayoutId, targetParent, false);

        // --- Create the bar ---
        final TransientBar snackbar = new TransientBar(context, targetParent, contentLayout, contentLayout);

        // --- Set message ---
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(title);

        // --- Set Duration ---
        snackbar.duration = duration;

        // --- Handle Action Button ---
        if (actionTitle != null && action != null) {
            // The action is set up only when both a title and a listener are given; otherwise the
            // action button keeps its inflated state.
            Button actionButton = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            // An empty title hides the button and clears its listener, so hasAction stays false
            // and no longer timeout is given for an action.
            if (!TextUtils.isEmpty(actionTitle)) {
                snackbar.hasAction = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionTitle);
                actionButton.setOnClickListener(new ClickHandler(snackbar, action, 0));
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                snackbar.hasAction = false;
            }
        }

        // --- Register with manager + show ---
        BarManager manager = BarManager.getInstance();
        // durationWithAccessibility starts as the requested value and is changed only by the
        // accessibility rules below.
        int requestedDuration = snackbar.duration;
        int durationWithAccessibility = requestedDuration;

        // -2 means the bar stays until dismissed
        if (requestedDuration != -2) {
            // From API 29, the system's recommended timeout is used, with content flags for icons
            // (1), text (2) and, with an action, controls (4).
            if (Build.VERSION.SDK_INT >= 29) {
                durationWithAccessibility = snackbar.accessibilityManager.getRecommendedTimeoutMillis(
                    requestedDuration,
                    (snackbar.hasAction ? 4 : 0) | 1 | 2
                );
            } else {
                // Before API 29, a bar with an action becomes indefinite while touch exploration
                // is on, so the user has time to reach the button.
                if (snackbar.hasAction && snackbar.accessibilityManager.isTouchExplorationEnabled()) {
                    durationWithAccessibility = -2;
                }
            }
        }

        ManagerCallback callbackRef = snackbar.managerCallback;
        // The manager's current and next records are shared across callers, so every read and
        // change happens under its lock.
        synchronized (manager.lock) {
            // The bar is already showing: the new duration is stored, pending timeout messages for
            // it are dropped, and a new timeout is scheduled, which restarts its timer.
            if (manager.isCurrent(callbackRef)) {
                ((BarRecord) manager.current).duration = durationWithAccessibility;
                ((Handler) manager.handler).removeCallbacksAndMessages(manager.current);
                manager.scheduleTimeout((BarRecord) manager.current);
                return;
            } else {
                BarRecord next = (BarRecord) manager.next;
                // If the same bar is already queued, only its duration is updated; otherwise a new
                // record replaces whatever was waiting.
                if (next != null && next.callback.get() == callbackRef) {
                    ((BarRecord) manager.next).duration = durationWithAccessibility;
                } else {
                    manager.next = new BarRecord(durationWithAccessibility, callbackRef);
                }

                BarRecord current = (BarRecord) manager.current;
                // With nothing current, or when cancelRecord returns false for the current record,
                // current is cleared and the queued bar is shown right away.
                if (current == null || !manager.cancelRecord(current, 4)) {
                    manager.current = null;
                    manager.showNext();
                }
            }
        }
    }
}
