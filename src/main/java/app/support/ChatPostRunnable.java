/*
 * Scrolls the private chat to the bottom when scrollToBottomIfNeeded decides to, then posts a
 * UiActionRunnable with code 8 to the chat's main handler, so that action runs in a later message.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class ChatPostRunnable implements Runnable {

  public final LiveStreamPrivateChat chat;

  public ChatPostRunnable(LiveStreamPrivateChat chat) {
    this.chat = chat;
  }

  @Override
  public void run() {
    this.chat.scrollToBottomIfNeeded();
    LiveStreamPrivateChat chat = this.chat;
    chat.getMainHandler().post(new UiActionRunnable(chat, 8));
  }
}
