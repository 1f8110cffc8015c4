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
 * Fades the filler image whenever the value changes, except in picture-in-picture or when there
 * are no co-hosts.
 */
public final class ImgFillerAlphaObserver<T> implements ValueObserver {
    public final LiveStreamFragment fragment;

    public ImgFillerAlphaObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        Integer num = (Integer) liveStreamFragment.getLiveStreamViewModel().getCoHostCount().d();
        // Only a count of exactly 0 skips. A null count, meaning no value yet, still animates.
        if ((num != null && num.intValue() == 0) || liveStreamFragment.getLiveStreamViewModel().isInPictureInPicture()) {
            return;
        }
        fx1.e(bool, "it");
        boolean booleanValue = bool.booleanValue();
        // The start and target alphas are 0.5 and 0.0 in opposite order, so one direction is
        // always the reverse of the other.
        Float valueOf = Float.valueOf(Conditionals.select(Float.valueOf(0.5f), Float.valueOf(0.0f), booleanValue).floatValue());
        float floatValue = Conditionals.select(Float.valueOf(0.0f), Float.valueOf(0.5f), booleanValue).floatValue();
        LogHub.debug("alpha anim " + valueOf + " -> " + floatValue + " | " + true);
        EventEndBinding eventEndBinding = liveStreamFragment.binding;
        if (eventEndBinding != null) {
            // Cancels an in-flight fade so two animations never run on the image at once.
            eventEndBinding.icon.clearAnimation();
            Animation loadAnimationFromFragment = FragmentExtKt.loadAnimationFromFragment(liveStreamFragment, Conditionals.select(Integer.valueOf((int) R.anim.fade_out), Integer.valueOf((int) R.anim.fade_in), booleanValue).intValue());
            // Keeps the last frame applied after the animation ends instead of snapping back.
            loadAnimationFromFragment.setFillAfter(true);
            AnimationHolder animationHolder = AnimationEvents.bindStartListener(new LiveStreamFragment$updateImgFillerOnQuestionOrLeaderboardShowing$1$1(liveStreamFragment), loadAnimationFromFragment);
            // The end action receives the target alpha chosen by the same flag as the animation
            // resource.
            LiveStreamFragment$updateImgFillerOnQuestionOrLeaderboardShowing$1$2 endAction = new LiveStreamFragment$updateImgFillerOnQuestionOrLeaderboardShowing$1$2(liveStreamFragment, floatValue);
            animationHolder.endListener = new EndCallbackAdapter(endAction);
            EventEndBinding eventEndBinding2 = liveStreamFragment.binding;
            if (eventEndBinding2 != null) {
                eventEndBinding2.icon.startAnimation(loadAnimationFromFragment);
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
