/*
 * Draws a row of page dots over a carousel RecyclerView, one per real adapter item, centred
 * horizontally near the bottom edge, with the current page in a highlight colour. When showDots is
 * false it instead reserves bottom space under each item; showDots is read only in getItemOffsets.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.common.bookshelf.LoopingHorizontalLayoutManager;

public final class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {
    public DotsIndicatorDecoration(final CacheHelper converter, final Boolean showDots,
            final int bottomOffsetDp) {
        // Dot diameter 6 and gap 10 are converted to pixels once through the converter.
        dotSize = converter.toPx(6.0F);
        dotSpacing = converter.toPx(10.0F);
        this.showDots = showDots;
        this.bottomOffsetDp = bottomOffsetDp;
    }

    @Override
    public void getItemOffsets(Rect outRect,
            View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (showDots.equals(false)) {
            // Converts dp to px, rounding by adding 0.5 before truncation: 16 dp at density 2.75
            // gives 44.5, truncated to 44.
            outRect.bottom = (int) (bottomOffsetDp * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Assumes the adapter is a CarouselHolder; the dot count comes from getRealItemCount, not
        // from the adapter's item count.
        final var adapter = (CarouselHolder) parent.getAdapter();

        final int pageCount = adapter.getRealItemCount();

        // Row width is n dots plus n−1 gaps: 3 dots of 18 px with 30 px gaps give 54 + 60 = 114,
        // so on a 1080 px wide list the first dot starts at 483.
        final var totalLength = (float) ((dotSize * pageCount) + (dotSpacing
                * Math.max(0, pageCount - 1)));
        final var firstDotOffset = (parent.getWidth() - totalLength) / 2;
        final var dotsBottomMargin = parent.getContext().getResources()
                .getDisplayMetrics().density * 8;
        final var dotsY = parent.getHeight() - dotSize
                - (int) (0.5f + dotsBottomMargin);

        final int currentPage;
        // The looping manager is checked first, so it wins over the LinearLayoutManager branch;
        // for a plain LinearLayoutManager the position is −1 when no item is fully visible, and
        // then no dot is highlighted.
        if (parent.getLayoutManager() instanceof LoopingHorizontalLayoutManager) {
            currentPage = ((LoopingHorizontalLayoutManager) parent.getLayoutManager())
                    .findFirstVisibleItemPosition();
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            currentPage = ((LinearLayoutManager) parent.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        } else {
            currentPage = 0;
        }

        final var paint = new Paint();
        float x = firstDotOffset;
        for (var i = 0; i < pageCount; i++) {
            // The modulo maps a looping position back into the dot range, so position 7 with 3
            // pages highlights dot 1.
            if (i == currentPage % pageCount) {
                paint.setARGB(255, 235, 64, 162);
            } else {
                paint.setARGB(255, 255, 255, 255);
            }
            var offset = dotSize / 2;
            c.drawCircle(x + offset, dotsY + offset, offset, paint);
            x += dotSize + dotSpacing;
        }
    }

    public final Boolean showDots;
    public final int bottomOffsetDp;
    public final int dotSize;
    public final int dotSpacing;
}
