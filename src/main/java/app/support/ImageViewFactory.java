/*
 * Supplies image views for a ViewSwitcher owned by the live-stream message actions fragment. Each
 * makeView call builds a new AppCompatImageView that fills its FrameLayout parent, scales its
 * image with FIT_CENTER and has equal padding on all sides, taking its context from the fragment.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
    public final LiveStreamMessageActionsFragment fragment;

    public ImageViewFactory(LiveStreamMessageActionsFragment actionsFragment) {
        fragment = actionsFragment;
    }

    @Override
    public final View makeView() {
        int initialIndex = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        LiveStreamMessageActionsFragment owner = fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // requireContext throws IllegalStateException if the fragment is not attached, so views
        // can only be made while it is.
        AppCompatImageView appCompatImageView = new AppCompatImageView(owner.requireContext());
        appCompatImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        appCompatImageView.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Context requireContext = owner.requireContext();
        // The value 12 is converted to pixels by StringFormats.toPixels for the fragment's
        // context, and the result is used as the padding on all four sides.
        int padding = (int) StringFormats.toPixels(requireContext, "requireContext()", 12,
                requireContext);
        appCompatImageView.setPadding(padding, padding, padding, padding);
        return appCompatImageView;
    }
}
