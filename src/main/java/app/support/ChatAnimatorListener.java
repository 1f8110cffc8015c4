/*
 * Listener that reacts only to an animation finishing on the private chat; the start, repeat and
 * cancel callbacks just check their animator argument.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

/**
 * Starts auto scrolling when the animation ends while the chat is pinned to the bottom.
 */
public final class ChatAnimatorListener implements Animator.AnimatorListener {
    public final  LiveStreamPrivateChat chat;

    public ChatAnimatorListener(LiveStreamPrivateChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Nothing happens on cancel beyond the parameter check.
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        boolean startAutoScroll = false;
        // The pinned state is read when the animation ends, not when it starts, so leaving the
        // bottom during the animation prevents auto scrolling.
        if (this.chat.getPinnedToBottom()) {
            startAutoScroll = true;
        }
        if(startAutoScroll)
        this.chat.startAutoScroll();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
