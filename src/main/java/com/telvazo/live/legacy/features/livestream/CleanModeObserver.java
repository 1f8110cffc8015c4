package com.telvazo.live.legacy.features.livestream;

import app.support.EventEndBinding;
import app.support.fx1;
import app.support.ValueObserver;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.utils.extensions.AnimationExtensionKt;

/**
 * Reacts to clean-mode changes by toggling the chat dim and the clean-mode label. A null value
 * throws when it is unboxed below.
 */
public final class CleanModeObserver<T> implements ValueObserver {
    public final LiveStreamFragment fragment;

    public CleanModeObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        // In picture-in-picture nothing is touched, not even the three screen updates at the end.
        if (liveStreamFragment.getLiveStreamViewModel().isInPictureInPicture()) {
            return;
        }
        EventEndBinding eventEndBinding = liveStreamFragment.binding;
        if (eventEndBinding != null) {
            View view = eventEndBinding.topDivider;
            fx1.e(view, "binding.vwChatDim");
            // 0 is VISIBLE and 8 is GONE, so the dim shows only while clean mode is off.
            view.setVisibility(bool.booleanValue() ^ true ? 0 : 8);
            EventEndBinding eventEndBinding2 = liveStreamFragment.binding;
            if (eventEndBinding2 != null) {
                // Clearing first drops any fade still pending from an earlier true value before
                // the label's visibility is reset.
                eventEndBinding2.titleText.clearAnimation();
                EventEndBinding eventEndBinding3 = liveStreamFragment.binding;
                if (eventEndBinding3 != null) {
                    View view2 = eventEndBinding3.titleText;
                    fx1.e(view2, "binding.tvCleanMode");
                    view2.setVisibility(bool.booleanValue() ? 0 : 8);
                    if (bool.booleanValue()) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(liveStreamFragment.requireContext(), R.anim.fade_out);
                        // The fade waits 2400 ms, so the label stays fully shown for 2.4 s before
                        // it starts fading.
                        loadAnimation.setStartOffset(2400L);
                        AnimationExtensionKt.attachAnimationListener(loadAnimation, null, new LiveStreamFragment$observeDataChanges$2$1(liveStreamFragment));
                        EventEndBinding eventEndBinding4 = liveStreamFragment.binding;
                        if (eventEndBinding4 != null) {
                            eventEndBinding4.titleText.startAnimation(loadAnimation);
                        } else {
                            fx1.m("binding");
                            throw null;
                        }
                    }
                    // These run for both true and false, and only after the views above are set.
                    liveStreamFragment.updateScreenMode();
                    liveStreamFragment.updateChatBackground(false);
                    liveStreamFragment.updateGradientVisibility();
                    return;
                }
                fx1.m("binding");
                throw null;
            }
            fx1.m("binding");
            throw null;
        }
        fx1.m("binding");
        throw null;
    }
}
