package com.ixnolix.topup.screens;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the userScrolled flag of a MessageActivity or GroupActivity up to date as its list moves:
 * true while the list is scrolled up from its last message.
 */
final class ScrollWatcher extends RecyclerView.OnScrollListener {
    private final AppCompatActivity activity;

    ScrollWatcher(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        boolean scrolled = view.canScrollVertically(1);
        if (activity instanceof MessageActivity) {
            ((MessageActivity) activity).userScrolled = scrolled;
        } else {
            ((GroupActivity) activity).userScrolled = scrolled;
        }
    }
}
