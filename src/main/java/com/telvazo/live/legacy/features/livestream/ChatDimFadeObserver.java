/*
 * Fades the live stream's chat dim overlay in or out when an observed Boolean changes. onChanged
 * logs the request with the overlay's current alpha. It does nothing in picture-in-picture mode,
 * or when the overlay's alpha already matches the request. Otherwise it replaces any running
 * animation with fade_in or fade_out, and its listener pins the view's alpha at the start and at
 * the end. A missing binding always ends in a thrown exception rather than a silent skip.
 */
package com.telvazo.live.legacy.features.livestream;

import androidx.lifecycle.Observer;
import app.support.AnimationHolder;
import app.support.FragmentLiveStreamBinding;
import app.support.FragmentExtKt;
import app.support.LogHub;
import app.support.Intrinsics;

import android.view.animation.Animation;

import com.telvazo.live.legacy.R;

public final class ChatDimFadeObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public ChatDimFadeObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        StringBuilder builder = new StringBuilder().append("Enable : ").append(bool).append(", alpha : ");
        FragmentLiveStreamBinding liveStreamBinding = liveStreamFragment.binding;
        // The log message includes the current alpha, so it is built and written only after the
        // binding is known to exist.
        if (liveStreamBinding != null) {
            builder.append(liveStreamBinding.vwChatDim.getAlpha());
            LogHub.verbose(builder.toString());
            if (liveStreamFragment.getLiveStreamViewModel().isInPip()) {
                return;
            }
            Intrinsics.checkNotNullExpressionValue(bool, "enabled");
            // Alpha serves as the shown or hidden state, so an enable request while alpha is above
            // 0 is already satisfied: true with alpha 0.4 returns here without animating.
            if (bool.booleanValue()) {
                FragmentLiveStreamBinding liveStreamBinding2 = liveStreamFragment.binding;
                if (liveStreamBinding2 != null) {
                    if (liveStreamBinding2.vwChatDim.getAlpha() > 0.0f) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // A disable request while alpha is 0 or below is likewise a no-op: false with alpha 0
            // returns, while false with alpha 0.4 goes on to fade out.
            if (!bool.booleanValue()) {
                FragmentLiveStreamBinding liveStreamBinding3 = liveStreamFragment.binding;
                if (liveStreamBinding3 != null) {
                    if (liveStreamBinding3.vwChatDim.getAlpha() <= 0.0f) {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Held in a final local so that the end callback lambda can still read it after
            // onChanged has returned.
            final boolean enabled = bool.booleanValue();
            Animation loadAnimationFromFragment = FragmentExtKt.loadAnimationFromFragment(liveStreamFragment, enabled ? R.anim.fade_in : R.anim.fade_out);
            AnimationHolder animationHolder = new AnimationHolder();
            // The dim starts fully shown; the end sets the requested state, 1 when enabled and 0
            // otherwise.
            animationHolder.startCallback = animation -> liveStreamFragment.binding.vwChatDim.setAlpha(1f);
            animationHolder.endCallback = animation -> liveStreamFragment.binding.vwChatDim.setAlpha(enabled ? 1f : 0f);
            loadAnimationFromFragment.setAnimationListener(animationHolder.listener);
            FragmentLiveStreamBinding liveStreamBinding4 = liveStreamFragment.binding;
            if (liveStreamBinding4 != null) {
                // Stops any fade still running on the overlay so that the new one does not start
                // on top of it.
                liveStreamBinding4.vwChatDim.clearAnimation();
                FragmentLiveStreamBinding liveStreamBinding5 = liveStreamFragment.binding;
                if (liveStreamBinding5 != null) {
                    liveStreamBinding5.vwChatDim.startAnimation(loadAnimationFromFragment);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // If the helper returns instead of throwing, throw null raises a NullPointerException,
            // so no missing-binding path falls through.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
