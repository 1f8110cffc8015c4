/*
 * Holds the views of the layout_carousel layout in typed fields, so callers need not look them up
 * by id. getRoot returns the LinearLayout the layout is rooted at.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.common.views.circleindicator.CyclicRecyclerViewCircleIndicator;

/** Typed views of the layout_carousel layout. */
public final class CarouselBinding implements ItemViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CyclicRecyclerViewCircleIndicator carouselIndicator;

    @NonNull
    public final RecyclerView carouselRecycler;

    /**
     * The caller finds and passes all three views; the constructor only stores them.
     */
    public CarouselBinding(@NonNull LinearLayout rootView,
            @NonNull CyclicRecyclerViewCircleIndicator carouselIndicator,
            @NonNull RecyclerView carouselRecycler) {
        this.rootView = rootView;
        this.carouselIndicator = carouselIndicator;
        this.carouselRecycler = carouselRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
