package com.telvazo.live.legacy.features.livestream;

import app.support.ValueObserver;
import app.support.AnimationHolder;
import app.support.Conditionals;
import app.support.EndCallbackAdapter;
import app.support.EventEndBinding;
import app.support.FragmentExtKt;
import app.support.LogHub;
import app.support.fx1;
import app.support.g63;

import android.view.animation.Animation;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.utils.event.AnimationEvents;

/**
 * Fades the chat dim in or out, but only when its alpha shows it is not already in the requested
 * state.
 */
public final class ChatDimFadeObserver<T> implements ValueObserver {
    public final LiveStreamFragment fragment;

    public ChatDimFadeObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        // The log is built before the picture-in-picture check, so it is written even when nothing
        // else happens.
        StringBuilder builder = new StringBuilder().append("Enable : ").append(bool).append(", alpha : ");
        EventEndBinding eventEndBinding = liveStreamFragment.binding;
        if (eventEndBinding != null) {
            builder.append(eventEndBinding.topDivider.getAlpha());
            LogHub.verbose(builder.toString());
            if (liveStreamFragment.getLiveStreamViewModel().isInPictureInPicture()) {
                return;
            }
            fx1.e(bool, "enabled");
            // Enabling is skipped while alpha is above 0. At alpha 0.0 it animates; at 0.3 it does
            // not.
            if (bool.booleanValue()) {
                EventEndBinding eventEndBinding2 = liveStreamFragment.binding;
                if (eventEndBinding2 != null) {
                    // getAlpha reads the view property, which a view Animation does not change, so
                    // this sees the last value set directly, not a mid-fade level.
                    if (eventEndBinding2.topDivider.getAlpha() > 0.0f) {
                        return;
                    }
                } else {
                    fx1.m("binding");
                    throw null;
                }
            }
            // Disabling is skipped once alpha is already 0 or below.
            if (!bool.booleanValue()) {
                EventEndBinding eventEndBinding3 = liveStreamFragment.binding;
                if (eventEndBinding3 != null) {
                    if (eventEndBinding3.topDivider.getAlpha() <= 0.0f) {
                        return;
                    }
                } else {
                    fx1.m("binding");
                    throw null;
                }
            }
            Animation loadAnimationFromFragment = FragmentExtKt.loadAnimationFromFragment(liveStreamFragment, Conditionals.select(Integer.valueOf((int) R.anim.fade_in), Integer.valueOf((int) R.anim.fade_out), bool.booleanValue()).intValue());
            AnimationHolder animationHolder = AnimationEvents.bindStartListener(new LiveStreamFragment$observeDataChanges$6$1$1(liveStreamFragment), loadAnimationFromFragment);
            // The end action gets the requested flag, so it knows which direction finished.
            LiveStreamFragment$observeDataChanges$6$1$2 endAction = new LiveStreamFragment$observeDataChanges$6$1$2(liveStreamFragment, bool);
            animationHolder.endListener = new EndCallbackAdapter(endAction);
            EventEndBinding eventEndBinding4 = liveStreamFragment.binding;
            if (eventEndBinding4 != null) {
                // Cancels any fade still running so the new one starts from a clean state.
                eventEndBinding4.topDivider.clearAnimation();
                EventEndBinding eventEndBinding5 = liveStreamFragment.binding;
                if (eventEndBinding5 != null) {
                    eventEndBinding5.topDivider.startAnimation(loadAnimationFromFragment);
                } else {
                    fx1.m("binding");
                    throw null;
                }
            } else {
                fx1.m("binding");
                throw null;
            }
        } else {
            fx1.m("binding");
            throw null;
        }
    }
}
