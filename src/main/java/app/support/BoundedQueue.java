/*
 * Keeps at most capacity channel entries in insertion order, dropping the oldest to make room for
 * each new one, and getChannels hands out the live deque itself.
 */
package app.support;

import androidx.paging.multicast.ChannelManager;

import java.util.ArrayDeque;
import java.util.Collection;

public final class BoundedQueue<T> implements ChannelRegistry<T> {
    @Override
    public final void add(ChannelManager.b.b_2.c<T> item) {
        // Evicts from the head until there is room; e.g. with capacity 3 and three items held, one
        // poll removes the oldest before the new one is appended.
        while (this.items.size() >= this.capacity) {
            this.items.pollFirst();
        }
        this.items.offerLast(item);
    }


    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();

    }

    @Override
    public final Collection getChannels() {
        return this.items;
    }

    public final ArrayDeque<ChannelManager.b.b_2.c<T>> items;

    public final int capacity;


    public BoundedQueue(int capacity) {
        this.capacity = capacity;
        // The deque's starting size is capped at 10 and grows past that when capacity is larger.
        this.items = new ArrayDeque<>(capacity > 10 ? 10 : capacity);
    }
}
