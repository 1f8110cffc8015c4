/*
 * Keeps the current list of Epoxy models and tags each submission with a generation number, so
 * that only the newest one is installed. submit settles any pending generation and takes the next
 * number from the shared Generation counters. It then calls commit at once with that number and
 * list. commit installs the list only when its number is still the latest scheduled and newer than
 * the last completed, and exposes it as both submittedList and an unmodifiable readOnlyList.
 * DiffCallbackAdapter lets DiffUtil compare an old and a new list by index through a per-item
 * callback.
 */
package app.support;

import android.os.Handler;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AsyncListDiffer {

    /**
     * Shared counters: scheduled is the last number handed out and completed the last one settled.
     * Both methods read and write them while holding this object's lock.
     */
    public final Generation generation;

    public final androidx.recyclerview.widget.DiffUtil.ItemCallback<EpoxyModel<?>> diffCallback;

    public final ListUpdateListener listener;

    public final MainThreadExecutor mainThreadExecutor;

    /**
     * The list most recently installed by commit, or null when null was committed.
     */
    public volatile List<? extends EpoxyModel<?>> submittedList;

    /**
     * Starts as an empty list, and commit also stores an empty list for null input, so readers of
     * this field get an empty list instead of null.
     */
    public volatile List<? extends EpoxyModel<?>> readOnlyList = Collections.emptyList();

    public AsyncListDiffer(Handler handler, ListUpdateListener listener, DiffCallbacks.ModelCallback itemCallback) {
        this.generation = new Generation();
        // The handler is wrapped here so posted work runs on that handler's thread.
        this.mainThreadExecutor = new MainThreadExecutor(handler);
        this.listener = listener;
        this.diffCallback = itemCallback;
    }

    public static final class Generation {
        public volatile int completed;
        public volatile int scheduled;
    }

    public interface ListUpdateListener {
    }

    /**
     * Turns an item-level callback into DiffUtil's index-based callback. Each position is first
     * looked up in oldList or newList and then passed on.
     */
    public static final class DiffCallbackAdapter extends androidx.recyclerview.widget.DiffUtil.Callback {

        public final androidx.recyclerview.widget.DiffUtil.ItemCallback<EpoxyModel<?>> itemCallback;

        public final List<? extends EpoxyModel<?>> newList;

        public final List<? extends EpoxyModel<?>> oldList;

        public DiffCallbackAdapter(List<? extends EpoxyModel<?>> oldList, List<? extends EpoxyModel<?>> newList, androidx.recyclerview.widget.DiffUtil.ItemCallback<EpoxyModel<?>> itemCallback) {
            this.oldList = oldList;
            this.newList = newList;
            this.itemCallback = itemCallback;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            return this.itemCallback.areContentsTheSame(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            return this.itemCallback.areItemsTheSame(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public Object getChangePayload(int i, int i2) {
            return this.itemCallback.getChangePayload(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }
    }

    // Returns whether a previously scheduled generation was still pending and got cancelled.
    public synchronized boolean submit(ArrayList list)  {
        boolean commit_block = false;
        Generation generation = this.generation;
        synchronized (generation)
        {
            synchronized (generation)
            {
                // A higher scheduled than completed means a submission was numbered but never
                // settled. Example: scheduled 3 and completed 2 makes this method return true.
                if(generation.scheduled > generation.completed) {
                    commit_block = true;
                }
            }
            // Marks every earlier generation as done, so a commit that still carries an older
            // number fails its newer-than-completed test.
            generation.completed = generation.scheduled;
        }

        AsyncListDiffer asyncListDiffer = this;
        generation = asyncListDiffer.generation;
        int newGeneration;
        synchronized (generation) {
            // Continuing the example, completed is now 3 and scheduled becomes 4.
            newGeneration = generation.scheduled + 1;
            generation.scheduled = newGeneration;
        }

        // commit takes the same object lock again. With the counters as set above (4 scheduled, 3
        // completed), the list is installed and completed becomes 4.
        asyncListDiffer.commit(newGeneration, list);
        return commit_block;
    }

    public synchronized boolean commit(int newGeneration, List newList){
        boolean match_gen;
        Generation generation = this.generation;
        synchronized (generation) {
            // Example: with scheduled 5, a commit for 4 returns false and changes nothing, which
            // drops a superseded list.
            if(generation.scheduled == newGeneration && newGeneration > generation.completed) {
                match_gen = true;
            }
            else {
                match_gen = false;
            }
            if(match_gen) {
                generation.completed = newGeneration;
            }
        }

        if(match_gen) {
            this.submittedList = newList;
            // A null list still counts as a successful commit and clears the read-only view.
            if(newList == null) {
                this.readOnlyList = Collections.emptyList();
            }
            else {
                this.readOnlyList = Collections.unmodifiableList(newList);
            }
        }
        return match_gen;
    }

}
