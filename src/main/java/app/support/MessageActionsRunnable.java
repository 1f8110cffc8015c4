/*
 * Runnable that refreshes the UI of the message-actions fragment it was built with. It keeps that
 * fragment in a final field and does no other work, so the timing is up to whoever runs it.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageActionsRunnable implements Runnable {
  public final LiveStreamMessageActionsFragment fragment;

  @Override
  public final void run() {
    LiveStreamMessageActionsFragment actionsFragment = this.fragment;
    int i = LiveStreamMessageActionsFragment.INITIAL_INDEX;
    actionsFragment.refreshUi();
  }

  public MessageActionsRunnable(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
    super();
    this.fragment = liveStreamMessageActionsFragment;
  }
}
