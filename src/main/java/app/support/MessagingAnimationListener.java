package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

/**
 * Only the end callback does work. It resets auto scroll when the chat has autoScroll set. The
 * other callbacks only make the Intrinsics.checkNotNullParameter call.
 */
public final class MessagingAnimationListener implements Animator.AnimatorListener {
    public final MessagingPrivateChat chat;

    public MessagingAnimationListener(MessagingPrivateChat messagingPrivateChat) {
        this.chat = messagingPrivateChat;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        MessagingPrivateChat messagingPrivateChat = this.chat;
        if (messagingPrivateChat.autoScroll) {
            messagingPrivateChat.resetAutoScroll();
        }
    }
}
