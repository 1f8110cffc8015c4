/*
 * Keeps the message view pager's height in step with the layout of the watched view. Outside live
 * or waiting state, the pager follows the view's height once that height is above 300 pixels. In
 * live or waiting state, the pager is pinned to the top guideline's position instead.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class PagerHeightListener implements View.OnLayoutChangeListener {
    public final LiveStreamMessageActionsFragment fragment;

    public PagerHeightListener(LiveStreamMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int i = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        LiveStreamMessageActionsFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int height = view.getHeight();
        LiveStreamMessageActionsBinding viewBinding = this$0.binding;
        // Every binding read repeats this check and throws if binding was never assigned.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Heights of 300 pixels or less are ignored. Example: with the view at 800, the pager at
        // 600 and the stream not live, control falls through and the pager becomes 800. With the
        // view at 250 and not live, nothing changes.
        if (height == viewBinding.viewPager.getHeight() || height <= 300 || this$0.isLiveOrWaiting()) {
            LiveStreamMessageActionsBinding viewBinding2 = this$0.binding;
            if (viewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int height2 = viewBinding2.viewPager.getHeight();
            LiveStreamMessageActionsBinding viewBinding3 = this$0.binding;
            if (viewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The height is only rewritten when it differs from the guideline. Once the pager
            // matches the guideline, later layout passes change nothing and stop re-triggering
            // layout.
            if (height2 != viewBinding3.topGuideline.getTop() && this$0.isLiveOrWaiting()) {
                LiveStreamMessageActionsBinding viewBinding4 = this$0.binding;
                if (viewBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = viewBinding4.viewPager;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                LiveStreamMessageActionsBinding viewBinding5 = this$0.binding;
                if (viewBinding5 != null) {
                    layoutParams.height = viewBinding5.topGuideline.getTop();
                    // Posted, so the new height is laid out after the current layout pass.
                    view2.post(view2::requestLayout);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            return;
        }
        LiveStreamMessageActionsBinding viewBinding6 = this$0.binding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view3 = viewBinding6.viewPager;
        // Once the pager equals the view's height, the next callback takes the first branch and
        // returns, so the resize settles after one round.
        view3.getLayoutParams().height = height;
        view3.post(view3::requestLayout);
    }
}
