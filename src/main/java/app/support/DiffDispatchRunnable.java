/*
 * Applies a computed list diff to a RecyclerAdapter once the differ accepts the new list for the
 * given generation. Updates go through an AdapterListUpdateCallback, and then every registered
 * DiffResultListener gets the same diff.
 */
package app.support;

import java.util.List;

public final class DiffDispatchRunnable implements Runnable {
  public final ModelDiffer differ;
  public final List list;
  public final int generation;
  public final ModelListDiff diff;
  public DiffDispatchRunnable(int generation, ModelDiffer differ, ModelListDiff diff, List list) {
    this.differ = differ;
    this.list = list;
    this.generation = generation;
    this.diff = diff;
  }
  @Override
  public final void run() {
    // commit is attempted first; a null diff or a false result from commit leaves the adapter
    // untouched.
    boolean committed = differ.commit(generation, list);
    final ModelListDiff diffResult = diff;
    if(diffResult != null && committed) {
      RecyclerAdapter recyclerAdapter = (RecyclerAdapter) differ.listener;
      recyclerAdapter.getClass();
      // The item count is set before dispatch so the adapter already reports the new size when the
      // notifications arrive, and changesAllowed is true only while they are dispatched.
      recyclerAdapter.itemCount = diffResult.newList.size();
      recyclerAdapter.notifyBlocker.changesAllowed = true;
      androidx.recyclerview.widget.AdapterListUpdateCallback mUpdateOpListCallback =
          new androidx.recyclerview.widget.AdapterListUpdateCallback(recyclerAdapter);
      final androidx.recyclerview.widget.DiffUtil.DiffResult diffResult2 = diffResult.diffResult;
      if(diffResult2 != null) {
        diffResult2.dispatchUpdatesTo(mUpdateOpListCallback);
      } else {
        // Without a computed diff, only a full removal or a full insertion is dispatched
        final List oldList = diffResult.oldList;
        // Example: 5 old items and an empty new list give onRemoved(0, 5); when both lists are
        // empty or both are non-empty, nothing is dispatched.
        if(diffResult.newList.isEmpty() && !oldList.isEmpty()) {
          mUpdateOpListCallback.onRemoved(0, oldList.size());
        } else if(!diffResult.newList.isEmpty() && oldList.isEmpty()) {
          mUpdateOpListCallback.onInserted(0, diffResult.newList.size());
        }
      }

      recyclerAdapter.notifyBlocker.changesAllowed = false;
      // Listeners are notified from the last registered to the first.
      for(int i = recyclerAdapter.resultListeners.size() - 1; i >= 0; i--) {
        ((DiffResultListener) recyclerAdapter.resultListeners.get(i)).onResult(diffResult);
      }
    }
  }
}
