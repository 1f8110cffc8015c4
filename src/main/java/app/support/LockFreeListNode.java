/*
 * Node of a concurrent doubly linked list whose _next and _prev links live in volatile fields and
 * are changed through atomic field updaters. Subclasses decide whether a node counts as removed;
 * getNext maps the CLOSED marker to null, and remove splices a node out by linking its nearest
 * live neighbours, retrying when either changes meanwhile.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LockFreeListNode<N extends LockFreeListNode<N>> {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, Object.class, "_next");
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, Object.class, "_prev");
    private volatile Object _next;
    private volatile Object _prev;

    public abstract boolean isRemoved();

    /**
     * A new node starts with its back link set to the given node and no next link.
     */
    public LockFreeListNode(N n) {
        this._prev = n;
    }

    /**
     * Returns null both when no next link is set and when it holds the CLOSED marker, and remove
     * treats both as the end of the list.
     */
    public final N getNext() {
        Object next = nextUpdater.get(this);
        if (next == ConcurrentListSymbols.CLOSED) {
            return null;
        }
        return (N) next;
    }

    public final void clearPrev() {
        // lazySet makes an ordered store that other threads may see later than a plain volatile
        // write.
        prevUpdater.lazySet(this, null);
    }

    // Unlinks this node by joining its nearest live neighbours; retries while they change concurrently.
    public final void remove() {
        // A node with no next link is left in place.
        if (getNext() == null) {
            return;
        }
        outer:
        while (true) {
            LockFreeListNode prev;
            // Walks back links past removed predecessors; prev ends null if the chain runs out.
            for (prev = (LockFreeListNode) prevUpdater.get(this); prev != null && prev.isRemoved(); prev = (LockFreeListNode) prevUpdater.get(prev)) {
            }
            LockFreeListNode next = getNext();
            LockFreeListNode following;
            // Walks forward past removed successors but stops at a node with no next link, even if
            // that node is removed.
            for (; next.isRemoved(); next = following) {
                following = next.getNext();
                if (following == null) {
                    break;
                }
            }
            AtomicReferenceFieldUpdater updater = prevUpdater;
            while (true) {
                Object current = updater.get(next);
                // A successor whose back link is null keeps it null; otherwise its back link is
                // pointed at prev.
                LockFreeListNode newPrev = current == null ? null : prev;
                while (true) {
                    boolean swapped;
                    if (updater.compareAndSet(next, current, newPrev)) {
                        swapped = true;
                    } else {
                        // When the CAS fails but the field still holds the value read, the swap is
                        // retried; if the value changed, control breaks out to read it again.
                        if (updater.get(next) == current) {
                            continue;
                        }
                        swapped = false;
                    }
                    if (swapped) {
                        if (prev != null) {
                            // With the back link set, prev's forward link now skips this node.
                            nextUpdater.set(prev, next);
                        }
                        // If prev or a successor that still has a next link was removed meanwhile,
                        // the splice may be stale, so the whole search restarts.
                        if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                            continue outer;
                        }
                        return;
                    }
                    break;
                }
            }
        }
    }
}
