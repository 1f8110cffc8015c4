// Small replacement for epoxy-paging3 (not served): the models built so far for each position of
// the paged list, kept in step with the list's changes.
package com.airbnb.epoxy.paging3;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PagedDataModelCache implements ListUpdateCallback {
    /** One slot per list position; null where no model is built yet. */
    public final List<EpoxyModel<?>> a = new ArrayList<>();

    private final Runnable onChanged;

    PagedDataModelCache(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    synchronized EpoxyModel<?> get(int position) {
        return position < a.size() ? a.get(position) : null;
    }

    synchronized void put(int position, EpoxyModel<?> model) {
        while (a.size() <= position) {
            a.add(null);
        }
        a.set(position, model);
    }

    synchronized void clear() {
        Collections.fill(a, null);
    }

    @Override
    public void onInserted(int position, int count) {
        synchronized (this) {
            while (a.size() < position) {
                a.add(null);
            }
            a.addAll(position, Collections.nCopies(count, (EpoxyModel<?>) null));
        }
        onChanged.run();
    }

    @Override
    public void onRemoved(int position, int count) {
        synchronized (this) {
            int end = Math.min(position + count, a.size());
            if (position < end) {
                a.subList(position, end).clear();
            }
        }
        onChanged.run();
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        synchronized (this) {
            int size = Math.max(fromPosition, toPosition) + 1;
            while (a.size() < size) {
                a.add(null);
            }
            a.add(toPosition, a.remove(fromPosition));
        }
        onChanged.run();
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        synchronized (this) {
            for (int i = position; i < position + count && i < a.size(); i++) {
                a.set(i, null);
            }
        }
        onChanged.run();
    }
}
