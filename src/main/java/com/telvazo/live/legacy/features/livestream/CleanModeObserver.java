/*
 * Applies the clean mode flag to the live stream screen. In clean mode the chat dim overlay is
 * removed and a clean mode label is shown briefly, then faded out and hidden. Outside
 * picture-in-picture, onChanged sets both views' visibility and starts the delayed fade when
 * needed. It then asks the fragment to refresh its screen mode, chat background and gradient.
 */
package com.telvazo.live.legacy.features.livestream;

import app.support.FragmentLiveStreamBinding;
import app.support.Intrinsics;
import androidx.lifecycle.Observer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvazo.live.legacy.R;
import app.support.AnimationHolder;

public final class CleanModeObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public CleanModeObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is unboxed with no null check, so a null delivered here throws a
        // NullPointerException.
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        // In picture-in-picture nothing changes, and that includes the three fragment refreshes at
        // the end.
        if (liveStreamFragment.getLiveStreamViewModel().isInPip()) {
            return;
        }
        FragmentLiveStreamBinding liveStreamBinding = liveStreamFragment.binding;
        if (liveStreamBinding != null) {
            View view = liveStreamBinding.vwChatDim;
            Intrinsics.checkNotNullExpressionValue(view, "binding.vwChatDim");
            // Dim and label are always set to opposite states: true gives dim GONE and label
            // VISIBLE, and false gives dim VISIBLE and label GONE.
            view.setVisibility(bool.booleanValue() ^ true ? View.VISIBLE : View.GONE);
            FragmentLiveStreamBinding liveStreamBinding2 = liveStreamFragment.binding;
            if (liveStreamBinding2 != null) {
                // Cancels any label fade still running before the label's visibility is set again.
                liveStreamBinding2.tvCleanMode.clearAnimation();
                FragmentLiveStreamBinding liveStreamBinding3 = liveStreamFragment.binding;
                if (liveStreamBinding3 != null) {
                    View view2 = liveStreamBinding3.tvCleanMode;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.tvCleanMode");
                    view2.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                    if (bool.booleanValue()) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(liveStreamFragment.requireContext(), R.anim.fade_out);
                        // The label stays fully visible for 2400 ms before the fade begins. So
                        // true shows it for 2.4 s plus the fade's own duration, and then the end
                        // callback hides it.
                        loadAnimation.setStartOffset(2400L);
                        // The label hides once its fade ends.
                        AnimationHolder hideOnEnd = new AnimationHolder();
                        hideOnEnd.endCallback = animation -> liveStreamFragment.binding.tvCleanMode.setVisibility(View.GONE);
                        loadAnimation.setAnimationListener(hideOnEnd.listener);
                        FragmentLiveStreamBinding liveStreamBinding4 = liveStreamFragment.binding;
                        if (liveStreamBinding4 != null) {
                            liveStreamBinding4.tvCleanMode.startAnimation(loadAnimation);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // These three refreshes run for both true and false, after both views have
                    // been updated.
                    liveStreamFragment.updateScreenMode();
                    liveStreamFragment.updateChatBackground(false);
                    liveStreamFragment.updateGradientVisibility();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
