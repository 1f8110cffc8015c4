/*
 * Switches the live stream screen between a filler state and the normal chat layout according to
 * an observed Boolean. True hides the filler image, the gradient, the chat shadow, the chat dim
 * overlay and the clean mode label, and changes nothing else. False shows the first four of those
 * views again. It then reapplies the view model's current clean mode setting with the same steps
 * CleanModeObserver uses, and refreshes the fragment's screen mode, chat background and gradient.
 * Unlike ChatDimFadeObserver, CleanModeObserver and ImgFillerAlphaObserver, this observer has no
 * picture-in-picture check. Every binding access is null-checked, and a missing binding throws.
 */
package com.telvazo.live.legacy.features.livestream;

import androidx.lifecycle.Observer;
import app.support.FragmentLiveStreamBinding;
import app.support.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvazo.live.legacy.R;
import app.support.AnimationHolder;

public final class FillerVisibilityObserver<T> implements Observer {
    public final LiveStreamFragment fragment;

    public FillerVisibilityObserver(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null value skips the whole method and leaves every view as it was.
        if (bool != null) {
            final LiveStreamFragment liveStreamFragment = this.fragment;
            // The true branch only hides views. It returns before the fragment refresh calls that
            // the false branch makes, and it leaves any label fade already running untouched.
            if (bool.booleanValue()) {
                FragmentLiveStreamBinding liveStreamBinding = liveStreamFragment.binding;
                if (liveStreamBinding != null) {
                    View view = liveStreamBinding.imgFiller;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.imgFiller");
                    view.setVisibility(View.GONE);
                    FragmentLiveStreamBinding liveStreamBinding2 = liveStreamFragment.binding;
                    if (liveStreamBinding2 != null) {
                        View view2 = liveStreamBinding2.vwHfGradient;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.vwHfGradient");
                        view2.setVisibility(View.GONE);
                        FragmentLiveStreamBinding liveStreamBinding3 = liveStreamFragment.binding;
                        if (liveStreamBinding3 != null) {
                            View view3 = liveStreamBinding3.vwChatShadow;
                            Intrinsics.checkNotNullExpressionValue(view3, "binding.vwChatShadow");
                            view3.setVisibility(View.GONE);
                            FragmentLiveStreamBinding liveStreamBinding4 = liveStreamFragment.binding;
                            if (liveStreamBinding4 != null) {
                                View view4 = liveStreamBinding4.vwChatDim;
                                Intrinsics.checkNotNullExpressionValue(view4, "binding.vwChatDim");
                                view4.setVisibility(View.GONE);
                                FragmentLiveStreamBinding liveStreamBinding5 = liveStreamFragment.binding;
                                if (liveStreamBinding5 != null) {
                                    View view5 = liveStreamBinding5.tvCleanMode;
                                    Intrinsics.checkNotNullExpressionValue(view5, "binding.tvCleanMode");
                                    // The label is hidden without clearing its animation; only the
                                    // false branch calls clearAnimation on it.
                                    view5.setVisibility(View.GONE);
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
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The false path starts here: restore the filler layout first, then reapply the clean
            // mode state on top of it.
            FragmentLiveStreamBinding liveStreamBinding6 = liveStreamFragment.binding;
            if (liveStreamBinding6 != null) {
                View view6 = liveStreamBinding6.imgFiller;
                Intrinsics.checkNotNullExpressionValue(view6, "binding.imgFiller");
                view6.setVisibility(View.VISIBLE);
                FragmentLiveStreamBinding liveStreamBinding7 = liveStreamFragment.binding;
                if (liveStreamBinding7 != null) {
                    View view7 = liveStreamBinding7.vwHfGradient;
                    Intrinsics.checkNotNullExpressionValue(view7, "binding.vwHfGradient");
                    view7.setVisibility(View.VISIBLE);
                    FragmentLiveStreamBinding liveStreamBinding8 = liveStreamFragment.binding;
                    if (liveStreamBinding8 != null) {
                        View view8 = liveStreamBinding8.vwChatShadow;
                        Intrinsics.checkNotNullExpressionValue(view8, "binding.vwChatShadow");
                        view8.setVisibility(View.VISIBLE);
                        FragmentLiveStreamBinding liveStreamBinding9 = liveStreamFragment.binding;
                        if (liveStreamBinding9 != null) {
                            View view9 = liveStreamBinding9.vwChatDim;
                            Intrinsics.checkNotNullExpressionValue(view9, "binding.vwChatDim");
                            // The dim is set VISIBLE here, but that may be overridden a few lines
                            // below once clean mode is known.
                            view9.setVisibility(View.VISIBLE);
                            // An unset clean mode value counts as off, so a view model that has
                            // not yet posted the flag gives the normal chat layout.
                            Boolean bool2 = liveStreamFragment.getLiveStreamViewModel().isCleanMode().getValue();
                            if (bool2 == null) {
                                bool2 = Boolean.FALSE;
                            }
                            Intrinsics.checkNotNullExpressionValue(bool2, "viewModel.isCleanMode.value ?: false");
                            boolean booleanValue = bool2.booleanValue();
                            FragmentLiveStreamBinding liveStreamBinding10 = liveStreamFragment.binding;
                            if (liveStreamBinding10 != null) {
                                View view10 = liveStreamBinding10.vwChatDim;
                                Intrinsics.checkNotNullExpressionValue(view10, "binding.vwChatDim");
                                // With clean mode on, the dim that was just made visible is
                                // removed again. For example, false arriving while clean mode is
                                // true ends with the dim GONE and the label VISIBLE. With clean
                                // mode off, the dim stays VISIBLE and the label goes GONE.
                                view10.setVisibility(!booleanValue ? View.VISIBLE : View.GONE);
                                FragmentLiveStreamBinding liveStreamBinding11 = liveStreamFragment.binding;
                                if (liveStreamBinding11 != null) {
                                    // Cancels any label fade still running, for example one
                                    // started by an earlier clean mode change, before the label's
                                    // visibility is set again.
                                    liveStreamBinding11.tvCleanMode.clearAnimation();
                                    FragmentLiveStreamBinding liveStreamBinding12 = liveStreamFragment.binding;
                                    if (liveStreamBinding12 != null) {
                                        View view11 = liveStreamBinding12.tvCleanMode;
                                        Intrinsics.checkNotNullExpressionValue(view11, "binding.tvCleanMode");
                                        view11.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                                        // Only when clean mode is on does the label get a fade. It
                                        // stays fully visible for 2400 ms, then fades out, and the
                                        // end callback sets it GONE.
                                        if (booleanValue) {
                                            Animation loadAnimation = AnimationUtils.loadAnimation(liveStreamFragment.requireContext(), R.anim.fade_out);
                                            loadAnimation.setStartOffset(2400L);
                                            // The label hides once its fade ends.
                                            AnimationHolder hideOnEnd = new AnimationHolder();
                                            hideOnEnd.endCallback = animation -> liveStreamFragment.binding.tvCleanMode.setVisibility(View.GONE);
                                            loadAnimation.setAnimationListener(hideOnEnd.listener);
                                            FragmentLiveStreamBinding liveStreamBinding13 = liveStreamFragment.binding;
                                            if (liveStreamBinding13 != null) {
                                                liveStreamBinding13.tvCleanMode.startAnimation(loadAnimation);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                        // These refreshes run only on the false path, after every
                                        // view visibility above has been settled.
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
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // If the helper returns instead of throwing, throw null raises a NullPointerException.
            // So a missing binding at any step always ends this call with an exception, and no
            // later view is touched.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
