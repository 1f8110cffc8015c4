/*
 * Runs one of nine UI actions on a single target, chosen by the actionKind given at construction,
 * so one Runnable class can be posted for many screens. Each case casts target to its own type.
 * Several cases read Kotlin late-initialised properties and throw
 * UninitializedPropertyAccessException when they are still unset.
 */
package app.support;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.gms.cast.framework.CastContext;
import com.obvaria.asphalt.aloha.toast.ToastScaleListener;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

import java.util.Collections;

/**
 * actionKind picks the action, and target must be the type that case casts to, or run throws
 * ClassCastException.
 */
public final class UiActionRunnable implements Runnable {
    public final int actionKind;
    public final Object target;

    public UiActionRunnable(Object target, int actionKind) {
        this.actionKind = actionKind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionKind) {
            case 0:
                // Shows the bar at once by setting its visibility directly.
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                System.currentTimeMillis();
                progressBar.setVisibility(View.VISIBLE);
                return;
            case 1:
                androidx.room.QueryInterceptorDatabase tracker = (androidx.room.QueryInterceptorDatabase) this.target;
                Collections.emptyList();
                throw null;
            case 2:
                Context context = (Context) this.target;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Ends the current cast session if one exists, passing true so casting on the
                // receiver device stops too. Without a session nothing happens.
                CastContext sharedInstance = CastContext.getSharedInstance(context);
                if (sharedInstance.getSessionManager().getCurrentSession() != null) {
                    sharedInstance.getSessionManager().endCurrentSession(true);
                    return;
                }
                return;
            case 3:
                GoPlayDetailsFragment2 detailsFragment = (GoPlayDetailsFragment2) this.target;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // Moves the fragment's navigation up one level.
                ViewFinder2.findNavController(detailsFragment).navigateUp();
                return;
            case 4:
                View view = (View) this.target;
                Intrinsics.checkNotNullExpressionValue(view, "toast");
                // Both axes shrink from full size to 80% over 230 ms on the same curve. They start
                // together after a 200 ms delay, and ToastScaleListener receives the animation
                // events.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.8f);
                scaleX.setDuration(230L);
                scaleX.setInterpolator(CubicBezierInterpolator.create(0.34f, 1.0f, 0.26f, 0.99f));
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.8f);
                scaleY.setDuration(230L);
                scaleY.setInterpolator(CubicBezierInterpolator.create(0.34f, 1.0f, 0.26f, 0.99f));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.setStartDelay(200L);
                animatorSet.addListener(new ToastScaleListener(view));
                animatorSet.start();
                return;
            case 5:
                MessageActionsFragment actionsFragment = (MessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                // binding stays unset until the fragment's view exists, and reading it earlier
                // throws UninitializedPropertyAccessException.
                MessageActionsBinding mainLayoutBinding = actionsFragment.binding;
                if (mainLayoutBinding != null) {
                    mainLayoutBinding.messageInput.clearFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                MessagingPublicChat publicChat = (MessagingPublicChat) this.target;
                Intrinsics.checkNotNullParameter(publicChat, "this$0");
                // The top guideline sits at 18% of the height, or at 0% when isPortraitOrNotAdded
                // is true.
                float f = 0.18f;
                if (FragmentExtKt.isPortraitOrNotAdded(publicChat)) {
                    f = 0.0f;
                }
                LiveStreamMessagePublicBinding publicChatBinding = publicChat.binding;
                if (publicChatBinding != null) {
                    publicChatBinding.guideTop.setGuidelinePercent(f);
                    MessagingViewModel messagingViewModel = publicChat.viewModel;
                    if (messagingViewModel != null) {
                        // A null or false title state passes false, because only Boolean.TRUE
                        // compares equal.
                        publicChat.updateShoutGuideline(Intrinsics.areEqual(messagingViewModel.getTitleState().getValue(), Boolean.TRUE));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                LiveStreamMessageActionsFragment liveActionsFragment = (LiveStreamMessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(liveActionsFragment, "this$0");
                // Follows the same binding rule as the message actions case: focus leaves the
                // search field, or an unset binding throws.
                LiveStreamMessageActionsBinding actionsBinding = liveActionsFragment.binding;
                if (actionsBinding != null) {
                    actionsBinding.searchField.clearFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Every actionKind outside 0 to 7, negative values included, lands here.
            default:
                ((LiveStreamPrivateChat) this.target).updatePinnedMerch();
                return;
        }
    }
}
