/*
 * A RelativeLayout that tracks video views in a SparseArray keyed by int and broadcasters in a
 * list. getHasBroadcasters reports whether that list has entries, and getVideoViewBottom returns a
 * public field that starts at -1. When the view leaves the window, its child views are removed and
 * both collections are cleared, so nothing from that attachment remains. Each constructor runs the
 * same setup after the superclass constructor.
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

public final class AudienceOnlyVideoContainer extends RelativeLayout {
    public AudienceOnlyVideoContainer(Context context) {
        super(context);
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        initialize();
    }

    public AudienceOnlyVideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        initialize();
    }

    public AudienceOnlyVideoContainer(Context context, AttributeSet attrs, int defStyle) {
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
        // The superclass handler runs first; the clearing steps follow, so after detach
        // getHasBroadcasters returns false.
        super.onDetachedFromWindow();
        this.removeAllViews();
        this.videoViews.clear();
        this.broadcasters.clear();
    }

    // The manager is accepted but not kept.
    public final void setStatsManager(ItemRegistry manager) {
        Intrinsics.checkNotNullParameter(manager, "manager");
    }

    public final int getVideoViewBottom() {
        return this.videoViewBottom;
    }

    /**
     * True once the list has any entry; false again after onDetachedFromWindow clears it.
     */
    public final boolean getHasBroadcasters() {
        return !broadcasters.isEmpty();
    }

    /**
     * The 4000 is only an initial capacity for the internal arrays; the map starts empty.
     */
    public final SparseArray<ViewGroup> videoViews = new SparseArray<>(4000);
    public final ArrayList broadcasters = new ArrayList<>();
    /**
     * Stays -1 until other code assigns this public field.
     */
    public int videoViewBottom = -1;
}
