/*
 * Observes a Boolean value and passes each new value straight to the public chat's
 * setBottomGuideline.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

public final class QuestionOrLeaderboardObserver<T> implements Observer {
    public final LiveStreamPublicChat chat;

    public QuestionOrLeaderboardObserver(LiveStreamPublicChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a non-null Boolean; unboxing null throws.
        boolean leaderboardShowing = (Boolean) value;
        this.chat.setBottomGuideline(leaderboardShowing);
    }
}
