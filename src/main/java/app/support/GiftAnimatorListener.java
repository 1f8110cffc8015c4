/*
 * Handles the end of a gift animation on the live stream screen. It reopens the combo marker for
 * gifts, replays a gift that arrived while gifts were blocked, and resets the fragment's combo
 * flags. The cancel, repeat and start callbacks only check their argument.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.live.legacy.data.model.socket.LivePaidGiftResponseModel;
import com.telvazo.live.legacy.features.livestream.supervg.LiveStreamSuperVGFragment;
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetStandardVGComboMarker;

public final class GiftAnimatorListener implements Animator.AnimatorListener {
    public final LiveStreamSuperVGFragment fragment;

    public GiftAnimatorListener(LiveStreamSuperVGFragment liveStreamSuperVGFragment) {
        this.fragment = liveStreamSuperVGFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        LiveSuperVGBinding liveSuperVGBinding = this.fragment.getBinding();
        // Throws when the fragment has no binding at this point.
        Intrinsics.checkNotNull(liveSuperVGBinding);
        WidgetStandardVGComboMarker widgetStandardVGComboMarker = liveSuperVGBinding.comboMarker;
        // Gifts are allowed again before the pending one is replayed. The pending slot is cleared
        // afterwards whether or not a gift was waiting, so a later animation end cannot replay the
        // same gift.
        widgetStandardVGComboMarker.setCanShowGifts(true);
        LivePaidGiftResponseModel livePaidGiftResponseModel = widgetStandardVGComboMarker.getLastPendingGift();
        if (livePaidGiftResponseModel != null) {
            LogHub.debug("setup last received gift apply now");
            widgetStandardVGComboMarker.setupLastReceivedGift(livePaidGiftResponseModel);
        }
        widgetStandardVGComboMarker.setLastPendingGift(null);
        this.fragment.setComboResetPending(true);
        this.fragment.setStandardVgBlocked(false);
        // Publishing false tells observers of the view model's combo state that the flag is now
        // off.
        this.fragment.getLiveStreamViewModel().comboLiveData.setValue(Boolean.FALSE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
