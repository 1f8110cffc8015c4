/*
 * Animation listener for the live stream public chat. When an animation ends, it scrolls the chat
 * to its newest message if auto-scroll is allowed at that moment.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

public final class ChatAnimatorListener2 implements Animator.AnimatorListener {
    public final LiveStreamPublicChat chat;

    public ChatAnimatorListener2(LiveStreamPublicChat liveStreamPublicChat) {
        this.chat = liveStreamPublicChat;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        // Each callback rejects a null animator through the Kotlin parameter check before doing
        // anything else.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        LiveStreamPublicChat liveStreamPublicChat = this.chat;
        // The flag is read when the animation ends, so a change made while the animation ran
        // decides whether scrolling happens.
        if (liveStreamPublicChat.getAutoScrollAllowed()) {
            liveStreamPublicChat.scrollToLatest();
        }
    }
}
