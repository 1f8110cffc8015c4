/*
 * Reports whether scrolling right or left is possible and builds a smooth scroller for a position
 * and anchor state.
 */
package app.support;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface AnchorLayoutDelegate
{
    boolean canScrollRight();

    boolean canScrollLeft();

    RecyclerView.SmoothScroller createViewHolder(final Context context, final int position, final AnchorViewState anchor);
}
