package app.support

/**
 * Presents the wrapped group as 100 repeated copies, so a list can scroll far in both directions.
 * Positions reported here are wrapped positions, not source positions.
 */
class InfiniteGroupWrapper(group: ItemListAdapter) : ItemListAdapter,
    DataChangeListener {

    var observer: DataChangeListener? = null

    val group: ItemListAdapter = group

    init {
        group.unregisterObserver(this)
    }

    override fun onItemChangedWithPayload(group: ItemListAdapter, position: Int, payload: Any?) {
        val item = group.getItem(position)
        // Maps the source position to a wrapped position through the ACTUAL_POSITION extra that
        // getItem stored, falling back to the source index.
        val actualPosition = indexOf(item)
        observer?.onItemChangedWithPayload(this@InfiniteGroupWrapper, actualPosition, payload)
    }

    override fun onItemInserted(group: ItemListAdapter, position: Int) {
        val item = group.getItem(position)
        val actualPosition = indexOf(item)
        observer?.onItemInserted(this@InfiniteGroupWrapper, actualPosition)
    }

    override fun onItemRangeInserted(group: ItemListAdapter, positionStart: Int, itemCount: Int) {
        val item = group.getItem(positionStart)
        val actualPosition = indexOf(item)
        observer?.onItemRangeInserted(this@InfiniteGroupWrapper, actualPosition, itemCount)
    }

    override fun onItemRangeChangedWithPayload(
        group: ItemListAdapter,
        positionStart: Int,
        itemCount: Int,
        payload: Any?
    ) {
        val item = group.getItem(positionStart)
        val actualPosition = indexOf(item)
        observer?.onItemRangeChangedWithPayload(
            this@InfiniteGroupWrapper,
            actualPosition,
            itemCount,
            payload
        )
    }

    override fun onItemRangeMoved(group: ItemListAdapter, positionStart: Int, itemCount: Int) {
        val item = group.getItem(positionStart)
        val actualPosition = indexOf(item)
        observer?.onItemRangeMoved(this@InfiniteGroupWrapper, actualPosition, itemCount)
    }

    override fun onItemRangeRemoved(group: ItemListAdapter, positionStart: Int, itemCount: Int) {
        // Removing items shrinks the size by 100 per item and shifts every copy, so the whole set
        // is invalidated instead of reporting one range.
        observer?.onDataSetInvalidated()
    }

    override fun onDataSetInvalidated() {
        observer?.onDataSetInvalidated()
    }

    override fun registerObserver(groupDataObserver: DataChangeListener) {
        observer = null
    }

    override fun unregisterObserver(groupDataObserver: DataChangeListener) {
        observer = groupDataObserver
    }

    override fun size(): Int {
        if (group.size() <= 1) {
            return group.size()
        }
        val MAX_TO_AVOID_2147483647 = 21474836
        // Keeps size * 100 within Int: 21474836 * 100 = 2147483600, just under 2147483647.
        check(group.size() <= MAX_TO_AVOID_2147483647) { "Limitation that item count must not be more than $MAX_TO_AVOID_2147483647" }
        val MULTIPLIER = 100
        val dataSize = group.size().times(MULTIPLIER)
        // Always 0, because size * 100 is a multiple of size; for 3 items the result is 300.
        val difference = dataSize % group.size()
        check(group.size() <= MAX_TO_AVOID_2147483647) { "Limitation that item count must not be more than $MAX_TO_AVOID_2147483647" }
        return group.size().times(MULTIPLIER).minus(difference)
    }

    fun getMiddlePosition(): Int {
        val size = size()
        if (size <= 1) {
            return size
        }
        val middle = size / 2
        // Rounds down to a multiple of the group size so the start lands on item 0. For 3 items:
        // size 300, middle 150, 150 % 3 = 0, result 150.
        return middle - (middle % group.size())
    }

    override fun getItem(position: Int): GroupItem<*> {
        // Wraps into the source range; with 3 items, position 301 maps to item 1.
        val actualPosition = position % group.size()
        val item = group.getItem(actualPosition)
        // Overwritten on every call, so indexOf reports the position from the latest getItem for
        // that item object.
        item.extras[ACTUAL_POSITION] = position
        return item
    }

    override fun indexOf(item: GroupItem<*>): Int {
        // Items never fetched through getItem have no extra and use their source index.
        return if (item.extras.containsKey(ACTUAL_POSITION)) item.extras[ACTUAL_POSITION] as Int
        else group.indexOf(item)
    }

    companion object {
        const val ACTUAL_POSITION = "ActualPosition"
    }
}
