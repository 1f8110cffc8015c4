/*
 * Exposes the children attached to a RecyclerView LayoutManager as an Iterable, visiting indexes 0
 * to getChildCount()-1 in order.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ChildViewIterable implements Iterable<View> {
    public RecyclerView.LayoutManager layoutManager;

    public ChildViewIterable(RecyclerView.LayoutManager layoutManager2) {
        this.layoutManager = layoutManager2;
    }

    @Override
    public final Iterator<View> iterator() {
        return new Iterator<View>() {
            public int index = 0;

            @Override
            public final boolean hasNext() {
                // The child count is read on each call, so adding or removing children during
                // iteration changes where it stops.
                return this.index < ChildViewIterable.this.layoutManager.getChildCount();
            }

            @Override
            public final View next() {
                RecyclerView.LayoutManager manager = ChildViewIterable.this.layoutManager;
                int i = this.index;
                this.index = i + 1;
                // The index advances before the lookup. next() does not check hasNext(), so
                // calling it past the end passes an out-of-range index to getChildAt.
                return manager.getChildAt(i);
            }
        };
    }
}
