/*
 * A RelativeLayout that keeps participants' video views in a SparseArray keyed by int alongside a
 * participant list. When the view leaves the window, its child views are removed and both
 * collections are cleared, so nothing from that attachment remains. Each constructor runs the same
 * setup after the superclass constructor, and setStatsManager only checks its argument for null.
 */
package com.telvazo.agora.ui;

import kotlinx.coroutines.Dispatchers;
import app.support.ItemRegistry;
import app.support.ViewFinder2;
import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScopeKt;

public final class VideoGridContainer extends RelativeLayout {

    public VideoGridContainer(Context context) {
        super(context);
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        initialize();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        initialize();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        initialize();
    }

    /**
     * Throws through the Intrinsics check if the view has no context, before the 68 dp conversion
     * runs.
     */
    public final void initialize() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ViewFinder2.dpToPx(context, 68);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The superclass handler runs first; removing children and clearing the collections
        // follow.
        super.onDetachedFromWindow();
        this.removeAllViews();
        this.videoViews.clear();
        this.participants.clear();
    }

    // The manager is accepted but not kept.
    public final void setStatsManager(ItemRegistry manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
    }

    /**
     * The 4 is only an initial capacity; the map starts empty and can grow past it.
     */
    public final SparseArray<ViewGroup> videoViews = new SparseArray<>(4);
    public final ArrayList participants = new ArrayList<>();
}
