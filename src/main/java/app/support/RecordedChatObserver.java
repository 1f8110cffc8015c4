/*
 * Reacts to any observed change, ignoring its value: the recorded chat refreshes its bottom
 * guideline, then the left guideline's end is moved to the chat's projected margin.
 */
package app.support;

import androidx.lifecycle.Observer;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class RecordedChatObserver<T> implements Observer {
    public final RecordedPublicChat chat;

    public RecordedChatObserver(RecordedPublicChat recordedPublicChat) {
        this.chat = recordedPublicChat;
    }

    @Override
    public final void onChanged(Object value) {
        RecordedPublicChat recordedPublicChat = this.chat;
        int defaultValue = RecordedPublicChat.DEFAULT_VALUE;
        recordedPublicChat.updateBottomGuideline();
        int projectedMargin = this.chat.getProjectedMargin();
        // An unset binding raises the uninitialized-property error for binding before the left
        // guideline is moved.
        if (this.chat.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.chat.binding.guideLeft.setGuidelineEnd(projectedMargin);
    }
}
