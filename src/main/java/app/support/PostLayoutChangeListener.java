/*
 * Waits for the next layout change of the view it is attached to. It then posts a carousel update
 * for the horizontal list of a LandscapeBigEpoxyView, using the stored holder and items.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeBigEpoxyView;

import java.util.ArrayList;
import java.util.List;

public final class PostLayoutChangeListener
        implements View.OnLayoutChangeListener {
    public final LandscapeBigEpoxyView layoutView;
    public final CarouselHolder helper;
    public final List items;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter((Object) view, "view");
        // Removing itself first makes this a one-shot listener, so later layouts do not post
        // repeated updates.
        view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
        LandscapeBigEpoxyView layoutView = this.layoutView;
        // Posting defers the update to the view's message queue until the current layout pass has
        // finished, instead of changing the list mid-layout.
        layoutView.horizontalList.post(new CarouselUpdateRunnable(helper, layoutView.horizontalList, items));
    }

    public PostLayoutChangeListener(CarouselHolder helper, LandscapeBigEpoxyView layoutView, ArrayList items) {
        this.layoutView = layoutView;
        this.helper = helper;
        this.items = items;
    }
}
