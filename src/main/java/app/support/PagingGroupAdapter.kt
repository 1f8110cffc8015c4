package app.support

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.telvazo.common.groupie.IsDataEmptyFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A group whose items come from paging data. A position whose item is not loaded yet shows the placeholder.
 */
internal class PagingGroupAdapter(
    private val placeholder: GroupItem<*>
) : ItemListAdapter, DataChangeListener {
    /**
     * The rendering code below passes this adapter as the list-change callback, so it hears about
     * list changes through its own DataChangeListener methods.
     */
    internal val snapshotFlow: Flow<CombinedLoadStates>
    internal val pagingData: AsyncPagingDataDiffer<GroupItem<*>>
    private var items: ItemSnapshotList<GroupItem<*>>? = null
    internal var observer: DataChangeListener? = null

    init {
        val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
        val workerDispatcher: CoroutineDispatcher = Dispatchers.Default
        // Main goes in the third argument and Default in the fourth.
        pagingData = AsyncPagingDataDiffer(ItemDiffCallback, PagingListCallback(this), mainDispatcher, workerDispatcher)
        snapshotFlow = pagingData.loadStateFlow
    }

    /** Whether the list is loaded to its end and holds nothing, again on each load state. */
    internal val isDataEmpty: Flow<Boolean>
        get() = IsDataEmptyFlow(snapshotFlow, this)

    /** The loaded items, again each time the pages change. */
    internal val itemsState: Flow<List<GroupItem<*>?>>
        get() = pagingData.onPagesUpdatedFlow.map { pagingData.snapshot() }

    companion object {
        /** Same item: equal ids; same contents: equals. */
        private val ItemDiffCallback = object : DiffUtil.ItemCallback<GroupItem<*>>() {
            override fun areItemsTheSame(oldItem: GroupItem<*>, newItem: GroupItem<*>) = newItem.id == oldItem.id

            override fun areContentsTheSame(oldItem: GroupItem<*>, newItem: GroupItem<*>) = newItem == oldItem
        }

        /**
         * Update the internal [items] list with the results of [pagingData]. If there is any change to the list,
         * detach the previous items and set the parent of all the new items to be this [PagingGroupAdapter].
         */
        @JvmStatic
        fun updateItems(adapter: PagingGroupAdapter) {
            val snapshot = adapter.pagingData.snapshot()
            // The check uses equals, so an equal list leaves the current parents untouched and
            // nothing is re-parented.
            if (adapter.items != snapshot) {
                // Old items are detached before the new ones are attached, so an item in both
                // lists ends up with this adapter as its parent.
                adapter.items?.forEach { item ->
                    item?.parentObserver = null
                }

                snapshot.forEach { item ->
                    item?.parentObserver = adapter
                }

                adapter.items = snapshot
            }
        }
    }

    override fun indexOf(item: GroupItem<*>): Int {
        val snapshot = pagingData.snapshot()
        // An empty list gives -1, the same value as an item that is not found.
        return if (snapshot.isEmpty()) -1 else snapshot.indexOf(item)
    }

    override fun size(): Int {
        return pagingData.itemCount
    }

    override fun getItem(i: Int): GroupItem<*> {
        // return the PagingData item if not null, otherwise return the placeholder
        return pagingData.getItem(i) ?: placeholder
    }

    override fun unregisterObserver(groupDataObserver: DataChangeListener) {
        this.observer = null
    }

    override fun registerObserver(groupDataObserver: DataChangeListener) {
        // Only one observer is kept. Registering again replaces the earlier one.
        this.observer = groupDataObserver
    }

    override fun onDataSetInvalidated() {
        observer?.onDataSetInvalidated()
    }

    /**
     * Calculate the index of the provided group within the paging list.
     * The group has to be an item of this list.
     */
    fun groupOffset(group: ItemListAdapter): Int {
        // Any ItemListAdapter that is not a GroupItem throws IllegalStateException.
        return indexOf((group as? GroupItem<*>) ?: throw IllegalStateException("Items of PagingGroup must be a subclass of Item."))
    }

    override fun onItemInserted(group: ItemListAdapter, position: Int) {
        // The group's index in this list plus the child's position. For example, a group at index
        // 3 reporting position 2 is forwarded as 5.
        observer?.onItemInserted(this, groupOffset(group) + position)
    }

    override fun onItemRangeInserted(group: ItemListAdapter, positionStart: Int, itemCount: Int) {}

    override fun onItemChangedWithPayload(group: ItemListAdapter, position: Int, payload: Any?) {
        observer?.onItemChangedWithPayload(this, groupOffset(group) + position, payload)
    }

    override fun onItemRangeChangedWithPayload(group: ItemListAdapter, positionStart: Int, itemCount: Int, payload: Any?) {
        observer?.onItemRangeChangedWithPayload(this, groupOffset(group) + positionStart, itemCount, payload)
    }

    override fun onItemRangeRemoved(group: ItemListAdapter, positionStart: Int, itemCount: Int) {}

    override fun onItemRangeMoved(group: ItemListAdapter, fromPosition: Int, toPosition: Int) {}

    @Suppress("UNCHECKED_CAST")
    suspend fun submitData(data: PagingData<out GroupItem<*>>) {
        // The out-projected stream is cast to the invariant type. No element is checked at
        // runtime.
        pagingData.submitData(data as PagingData<GroupItem<*>>)
    }
}

/**
 * Hears the paging differ's list changes: takes the new snapshot into [PagingGroupAdapter.items],
 * then passes each change on to the adapter's observer.
 */
private class PagingListCallback(private val group: PagingGroupAdapter) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {
        PagingGroupAdapter.updateItems(group)
        group.observer?.onItemRangeInserted(group, position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        PagingGroupAdapter.updateItems(group)
        group.observer?.onItemRangeRemoved(group, position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        PagingGroupAdapter.updateItems(group)
        group.observer?.onItemRangeMoved(group, fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        PagingGroupAdapter.updateItems(group)
        group.observer?.onItemRangeChangedWithPayload(group, position, count, payload)
    }
}
