/*
 * Applies a loading state to a live stream video fragment. It sets the fragment's loaderVisible
 * and logs it, then shows or hides the loading layout and resumes or pauses the Lottie animation
 * to match. The loader is shown only when loading was requested and the player is not currently
 * playing.
 */
package app.support;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

public final class FlagLoadingRunnable implements Runnable {
    public final LiveStreamVideoFragment fragment;
    public final boolean loading;

    public FlagLoadingRunnable(LiveStreamVideoFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public final void run() {
        int flag = LiveStreamVideoFragment.DEFAULT_FLAG;
        int VISIBLE_VALUE;

        LiveStreamVideoFragment fragment = this.fragment;
        boolean loading = this.loading;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Example: loading true while the player is already playing gives false, so a late loading
        // signal cannot cover playing video.
        fragment.loaderVisible = (loading && !fragment.getPlayer().isPlaying());
        LogHub.debug("flag is loading " + fragment.getPlayer().isPlaying() + ' ' + fragment.loaderVisible);

        VideoGridItemBinding binding = fragment.binding;
        // A null binding throws an uninitialized-property exception, so this must only run after
        // the fragment's binding has been set.
        if (binding != null) {
            View loadingLayout = binding.playerLoadingLayout;
            Intrinsics.checkNotNullExpressionValue(loadingLayout, "binding.playerLoadingLayout");

            if (fragment.loaderVisible) {
                VISIBLE_VALUE = View.VISIBLE;
            } else {
                // GONE rather than INVISIBLE, so the hidden layout also takes no space.
                VISIBLE_VALUE = View.GONE;
            }

            loadingLayout.setVisibility(VISIBLE_VALUE);
            // The binding is read and checked again before the animation is touched.
            binding = fragment.binding;
            if (binding != null) {
                LottieAnimationView lavLoading = binding.loadingAnimation;
                if (fragment.loaderVisible) {
                    lavLoading.resumeAnimation();
                } else {
                    // Pausing keeps the animation's progress, so a later resume continues from the
                    // same frame.
                    lavLoading.pauseAnimation();
                }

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
