/*
 * Observer that, on each Boolean emission, updates the public chat's video portrait guideline and
 * then its orientation guidelines. The value is only unboxed, so a null emission throws before
 * either update.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

public final class PublicChatObserver<T> implements Observer {
  public final LiveStreamPublicChat chat;

  @Override
  public final void onChanged(Object obj) {
    ((Boolean) obj).booleanValue();
    this.chat.updateVideoPortraitGuideline();
    this.chat.updateGuidelinesForOrientation();
  }

  public PublicChatObserver(LiveStreamPublicChat liveStreamPublicChat) {
    super();
    this.chat = liveStreamPublicChat;
  }
}
