/*
 * Runnable that replaces a holder's item list with new contents only if the holder's provider
 * still returns the list this task expected. The check and the replacement run under the holder's
 * monitor.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;

public final class ListSwapRunnable
implements Runnable {
    /**
     * Compared by reference, not by contents, to what the provider currently returns.
     */
    public final List expected;
    public final ListHolder listHolder;
    public final List updated;

    public ListSwapRunnable(ListHolder listHolder, List list, ArrayList list2) {
        this.listHolder = listHolder;
        this.expected = list;
        this.updated = list2;
    }

    @Override
    public final void run() {
        ListHolder listHolder = this.listHolder;
        List list = this.expected;
        List list2 = this.updated;
        // Locking the holder keeps the check, clear and refill together for any code that also
        // synchronizes on it.
        synchronized (listHolder) {
            // If the provider now returns a different list, the task does nothing, so a stale
            // update never overwrites newer items.
            if (listHolder.provider.get() == list) {
                listHolder.items.clear();
                // The contents are copied into the existing items list; the updated list itself is
                // not kept.
                listHolder.items.addAll(list2);
            }
            return;
        }
    }
}
