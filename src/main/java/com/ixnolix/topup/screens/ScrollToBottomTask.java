/*
 * Runnable posted to a MessageActivity's RecyclerView that scrolls to the last message; both
 * action branches do the same scroll.
 */
package com.ixnolix.topup.screens;

public final class ScrollToBottomTask implements Runnable{
 public final MessageActivity activity;
 public final int action;

 public ScrollToBottomTask(MessageActivity activity, int action) {
  this.action = action;
  this.activity = activity;
 }

 @Override
 public final void run(){
  switch (this.action) {
   case 0:
    MessageActivity messageActivity = this.activity;
    // The list size is read when the task runs, not when it is posted, so messages added in
    // between are included.
    messageActivity.recyclerView.scrollToPosition(messageActivity.messages.size() - 1);
    break;
   default:
    MessageActivity target = this.activity;
    target.recyclerView.scrollToPosition(target.messages.size() - 1);
    break;
  }
 }
}
