/*
 * Draws a centred row of indicator dots over the bottom of a RecyclerView and can reserve extra
 * space under each item. The constructor fixes the dot diameter and gap in pixels. getItemOffsets
 * adds the bottom offset for each item. onDrawOver runs after the children are drawn: it counts
 * the items, places the row, and fills the dot that matches the layout manager's current position
 * with the highlight colour and every other dot white.
 */
package app.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.common.bookshelf.LoopingHorizontalLayoutManager;

public final class CircleIndicatorDecoration extends RecyclerView.ItemDecoration {
    public final int bottomPaddingDp;
    public final int dotSize;
    public final int dotSpacing;
    /**
     * Must be non-null, because getItemOffsets calls equals on it; only FALSE adds the bottom
     * offset.
     */
    public final Boolean showBottomPadding;

    public CircleIndicatorDecoration(CacheHelper densityConverter, Boolean bool, int i) {
        this.dotSize = densityConverter.toPx(6.0f);
        this.dotSpacing = densityConverter.toPx(10.0f);
        this.showBottomPadding = bool;
        this.bottomPaddingDp = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.showBottomPadding.equals(Boolean.FALSE)) {
            Context context = parent.getContext();
            // Converts dp to whole pixels by rounding: 16 dp at density 2.0 gives 32.5, which the
            // cast cuts to 32.
            outRect.bottom = (int) ((this.bottomPaddingDp * context.getResources().getDisplayMetrics().density) + 0.5f);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int currentPosition;
        int bannerCount;

        super.onDrawOver(canvas, parent, state);
        // An endless CarouselHolder counts its real items; a looping list's own adapter (the
        // bookshelf carousel) holds each item once.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter instanceof CarouselHolder ? ((CarouselHolder) adapter).getRealItemCount() : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // With a 12 px dot, a 20 px gap and 3 items the row is 36 + 40 = 76 px; a single item has
        // no gap.
        float totalLength = (this.dotSize * count) + (Math.max(0, count - 1) * this.dotSpacing);
        // fx is the first dot's centre x: on a 1080 px wide list with a 76 px row it is 502.
        float fx = (parent.getWidth() - totalLength) / 2.0f;
        // Dot centres sit a dot's height plus 8 dp above the bottom edge: at height 400, a 12 px
        // dot and density 2 that is 400 - 12 - 16 = 372.
        float fy = (parent.getHeight() - this.dotSize) - ((int) ((parent.getContext().getResources().getDisplayMetrics().density * 8.0f) + 0.5f));
        if (parent.getLayoutManager() instanceof LoopingHorizontalLayoutManager) {
            currentPosition = ((LoopingHorizontalLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            // A linear list counts only a fully visible item, and any other layout manager always
            // marks the first dot.
            currentPosition = parent.getLayoutManager() instanceof LinearLayoutManager ? ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : 0;
        }

        // The modulo folds looping positions into 0..count-1. An empty adapter draws nothing
        // above, and position -1 highlights no dot.
        bannerCount = currentPosition % count;

        Paint fillPaint = new Paint();
        float delta = this.dotSize + this.dotSpacing;
        for (int i = 0; i < count; i++) {
            if (i == bannerCount) {
                fillPaint.setARGB(255, 235, 64, 162);
            } else {
                fillPaint.setARGB(255, 255, 255, 255);
            }
            // The radius uses integer halving, so an odd 13 px diameter draws a 6 px radius.
            canvas.drawCircle(fx, fy, this.dotSize / 2, fillPaint);
            fx += delta;
        }
    }
}
