/*
 * Extends RecyclerView to mark which visible item is active. When scrolling goes idle or starts
 * dragging, it posts a pass that measures how much of each tracked holder lies inside the list's
 * visible rect. The first holder over 50% gets an active state, and every other tracked holder
 * gets an inactive one. The scroll listener behind this is added in setAdapter, so no pass runs
 * from scrolling before an adapter is set. Touch interception also needs a gesture detector that
 * accepts only mostly vertical scrolls, and each instance builds its own recycled view pool with a
 * cap for each view type.
 */
package com.telvazo.android.common.customview;

import adb.ActiveVisibilityState;
import adb.BaseViewHolder;
import adb.InactiveVisibilityState;
import app.support.LogHub;
import app.support.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeMainRecyclerView extends RecyclerView {
    /**
     * Built in every constructor with a VerticalScrollGestureListener, and consulted on each event
     * passed to onInterceptTouchEvent.
     */
    public final GestureDetector gestureDetector;

    public final void attachScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // The pass is started only from scroll state changes. onScrolled below only calls
                // super, so scrolling by itself re-marks nothing until the state changes.
                HomeMainRecyclerView.this.updateItemVisibility(newState);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    // Percentage of the item's on-screen area that lies inside the given rect.
    public final float calculateVisiblePercent(RecyclerView.ViewHolder viewHolder, Rect rect) {
        int[] location = new int[2];
        viewHolder.itemView.getLocationOnScreen(location);
        // The item's rect uses its screen position and its current size, with the top-left corner
        // taken from getLocationOnScreen.
        Rect itemRect = new Rect(location[0], location[1], location[0] + viewHolder.itemView.getWidth(), location[1] + viewHolder.itemView.getHeight());
        // Example: itemRect (0,100,200,200) and rect (0,150,200,800) overlap by 200 by 50, so
        // 10000 / 20000 * 100 = 50. Math.max(0, ...) makes a rect with no overlap count as 0, so
        // the result lies between 0 and 100. A zero-width or zero-height item gives 0f/0f, which
        // is NaN. NaN fails the > 50 test below, so such an item is marked inactive.
        return ((float) Math.max(0, Math.min(itemRect.right, rect.right) - Math.max(itemRect.left, rect.left)) * Math.max(0, Math.min(itemRect.bottom, rect.bottom) - Math.max(itemRect.top, rect.top))) / ((float) (itemRect.right - itemRect.left) * (itemRect.bottom - itemRect.top)) * 100.0f;
    }

    public final void setupRecycledViewPool() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Each call caps how many detached holders of one view type the pool keeps. Types not
        // listed here get the pool's default cap. The pool is created per instance, so these
        // holders are not shared with other lists.
        recycledViewPool.setMaxRecycledViews(101, 100);
        recycledViewPool.setMaxRecycledViews(104, 5);
        recycledViewPool.setMaxRecycledViews(100, 10);
        recycledViewPool.setMaxRecycledViews(108, 20);
        recycledViewPool.setMaxRecycledViews(0, 10);
        setRecycledViewPool(recycledViewPool);
    }

    public final void updateItemVisibility(int newState) {
        // 0 and 1 are RecyclerView's idle and dragging scroll states. The settling state (2)
        // starts no pass.
        if (newState == 0 || newState == 1) {
            // The cast needs a LinearLayoutManager or a subclass of it, and any other layout
            // manager throws ClassCastException here. With no layout manager, or an empty list,
            // the position is -1 and the posted pass does nothing.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            final int findFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : -1;
            LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) getLayoutManager();
            final int findLastVisibleItemPosition = linearLayoutManager2 != null ? linearLayoutManager2.findLastVisibleItemPosition() : -1;
            // The visible range is captured before the pass is posted, so the pass works on the
            // range seen at this moment. It runs on the UI thread, which binds and recycles the holders.
            post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    float calculateVisiblePercent;
                    int i = findFirstVisibleItemPosition;
                    if (i >= 0) {
                        Rect rect = new Rect();
                        // Measured once per pass and shared by every item in the range, so all
                        // items are compared against the same area.
                        HomeMainRecyclerView.this.getGlobalVisibleRect(rect);
                        if (i <= findLastVisibleItemPosition) {
                            // The first item more than half visible becomes active; every other tracked item is inactive.
                            int nextActivePos = -1;
                            int position = i;
                            while (true) {
                                // This returns null when no holder is bound at the position. Such
                                // positions are skipped, and so are holders that are not
                                // BaseViewHolder or do not track visibility. None of them changes
                                // nextActivePos.
                                RecyclerView.ViewHolder holder = HomeMainRecyclerView.this.findViewHolderForAdapterPosition(position);
                                if (holder instanceof BaseViewHolder) {
                                    BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                                    if (baseViewHolder.tracksVisibility()) {
                                        calculateVisiblePercent = HomeMainRecyclerView.this.calculateVisiblePercent(holder, rect);
                                        LogHub.log("percent visibility for position " + position + " is " + calculateVisiblePercent + ", nextActivePos = " + nextActivePos);
                                        // Example: positions 3 to 5 at 40%, 80% and 90% make 3
                                        // inactive, 4 active (nextActivePos becomes 4) and 5
                                        // inactive, even though 5 is more visible. Exactly 50% is
                                        // not enough.
                                        if (nextActivePos == -1 && calculateVisiblePercent > 50.0f) {
                                            baseViewHolder.getVisibilityState().set(new ActiveVisibilityState(calculateVisiblePercent, position));
                                            nextActivePos = position;
                                        } else {
                                            baseViewHolder.getVisibilityState().set(new InactiveVisibilityState(calculateVisiblePercent, position));
                                        }
                                    }
                                }
                                // The range is inclusive of the last position. Because first <=
                                // last was checked above, the loop always reaches this exit.
                                if (position == findLastVisibleItemPosition) {
                                    return;
                                } else {
                                    position++;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both checks must agree. The non-short-circuit & lets the detector see every event, the
        // down event included, so its scroll distances start where the gesture began.
        return super.onInterceptTouchEvent(ev) & this.gestureDetector.onTouchEvent(ev);
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        super.setAdapter(adapter);
        // The listener is added here and not in the constructors, so it attaches only once an
        // adapter is set.
        attachScrollListener();
    }

    public HomeMainRecyclerView(Context ctx) {
        super(ctx);
        Intrinsics.checkNotNull(ctx);
        // All three constructors set up the detector and the pool in the same way. A change to one
        // must be made in the others.
        this.gestureDetector = new GestureDetector(ctx, new VerticalScrollGestureListener());
        setupRecycledViewPool();
    }

    public HomeMainRecyclerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Intrinsics.checkNotNull(ctx);
        this.gestureDetector = new GestureDetector(ctx, new VerticalScrollGestureListener());
        setupRecycledViewPool();
    }

    public HomeMainRecyclerView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        Intrinsics.checkNotNull(ctx);
        this.gestureDetector = new GestureDetector(ctx, new VerticalScrollGestureListener());
        setupRecycledViewPool();
    }

    public static final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The return value passes through GestureDetector.onTouchEvent into the interception
            // check. Example: distanceX 3 and distanceY 10 return true. Equal distances, as in a
            // 45-degree drag, return false, so that drag is not intercepted.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
