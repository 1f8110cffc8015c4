/*
 * Runnable that stores the arguments for one of two deferred actions, chosen by kind. Kind 0 hands
 * target, position and extra to ListenerSet.a. Any other kind scrolls a CenteringRecyclerView so
 * the item at position is placed at an offset derived from its index within the visible range. All
 * fields are fixed at construction, so a posted instance replays exactly those values whenever it
 * runs.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.util.ListenerSet;
import com.telvazo.common.views.CenteringRecyclerView;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DeferredDispatch implements Runnable
{
    /**
     * Kind 0 selects the listener-set dispatch. Any other value selects the recycler scroll.
     */
    public final int kind;
    public final Object target;
    public final int position;
    /**
     * For kind 0 this must be a ListenerSet.Event and target a CopyOnWriteArraySet. Otherwise it
     * must be a StaggeredGridLayoutManager and target a CenteringRecyclerView, or run throws
     * ClassCastException.
     */
    public final Object extra;

    public DeferredDispatch(Object target, int position, int kind, Object extra)
    {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        switch(kind)
        {
            case 0:
                ListenerSet.a((CopyOnWriteArraySet) target, position, (ListenerSet.Event) extra);
                return;
            default:
                CenteringRecyclerView recyclerView = (CenteringRecyclerView) target;
                int pos = position;
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) extra;
                // Fails on a null recycler before any visible position is read.
                Intrinsics.checkNotNullParameter(recyclerView, "this$0");
                int firstVisiblePosition = recyclerView.getFirstVisiblePosition();
                int lastVisiblePosition = recyclerView.getLastVisiblePosition();
                int visibleIndex = 0;
                // The last visible position is included. For example, first 4, last 7 and pos 6
                // gives visibleIndex 2; a pos outside 4 to 7 does nothing.
                while(firstVisiblePosition <= lastVisiblePosition)
                {
                    if(firstVisiblePosition == pos)
                    {
                        StaggeredGridLayoutManager m = (StaggeredGridLayoutManager) layoutManager;
                        // The offset is chosen by the index inside the visible range, not by the
                        // adapter position. For example, pos 6 with first visible 4 passes index 2
                        // to calculateOffset.
                        m.scrollToPositionWithOffset(pos, recyclerView.calculateOffset(m.e, visibleIndex));
                        return;
                    }
                    visibleIndex++;
                    firstVisiblePosition++;
                }
                return;
        }
    }
}
