/*
 * Animates the filler image's opacity between half and zero while co-hosts are present. onChanged
 * ignores changes when the co-host ID list is empty or the screen is in picture-in-picture.
 * Otherwise it restarts a fade on the image and pins the view alpha at the animation's start and
 * end.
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

public final class ImgFillerAlphaObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public ImgFillerAlphaObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        LiveStreamFragment liveStreamFragment = this.fragment;
        // getValue() is dereferenced directly, so the co-host ID LiveData must already hold a list
        // when this runs.
        Integer num = liveStreamFragment.getLiveStreamViewModel().coHostIds.getValue().size();
        if ((num != null && num.intValue() == 0) || liveStreamFragment.getLiveStreamViewModel().isInPip()) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool.booleanValue();
        // True animates 0.5 to 0.0 with fade_out, and false animates 0.0 to 0.5 with fade_in. The
        // start value is only logged, while the end value is applied by the end callback.
        Float valueOf = booleanValue ? 0.5f : 0.0f;
        final float floatValue = booleanValue ? 0.0f : 0.5f;
        LogHub.debug("alpha anim " + valueOf + " -> " + floatValue + " | " + true);
        FragmentLiveStreamBinding liveStreamBinding = liveStreamFragment.binding;
        if (liveStreamBinding != null) {
            // Stops any fade still running on the image before the new one is loaded and started.
            liveStreamBinding.imgFiller.clearAnimation();
            Animation loadAnimationFromFragment = FragmentExtKt.loadAnimationFromFragment(liveStreamFragment, booleanValue ? R.anim.fade_out : R.anim.fade_in);
            // Keeps the animation's final transform applied after it ends, on top of the alpha
            // that the end callback sets.
            loadAnimationFromFragment.setFillAfter(true);
            AnimationHolder animationHolder = new AnimationHolder();
            // The image starts at half opacity; the end applies the target alpha chosen by the
            // same flag as the animation resource.
            animationHolder.startCallback = animation -> liveStreamFragment.binding.imgFiller.setAlpha(0.5f);
            animationHolder.endCallback = animation -> liveStreamFragment.binding.imgFiller.setAlpha(floatValue);
            loadAnimationFromFragment.setAnimationListener(animationHolder.listener);
            FragmentLiveStreamBinding liveStreamBinding2 = liveStreamFragment.binding;
            if (liveStreamBinding2 != null) {
                liveStreamBinding2.imgFiller.startAnimation(loadAnimationFromFragment);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
