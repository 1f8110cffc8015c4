package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

public final class ChatAnimatorListener3 implements Animator.AnimatorListener {
  public final MessagingPublicChat chat;

  @Override
  public final void onAnimationEnd(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animator");
    MessagingPublicChat chat = this.chat;
    // At the end of the animation, auto-scroll restarts only if the chat still has it enabled. The
    // other callbacks only pass the animator to Intrinsics.checkNotNullParameter.
    if (chat.autoScrollEnabled) {
      chat.startAutoScroll();
      return;
    } 
  }

  public ChatAnimatorListener3(MessagingPublicChat chat) {
    this.chat = chat;
  }
  
  @Override
  public final void onAnimationRepeat(Animator animator) {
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
}
