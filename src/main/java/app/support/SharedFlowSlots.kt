/*
 * Keeps a growable array of collector slots under the instance lock, reusing free slots before it
 * creates new ones. It can also publish the live slot count through a lazily created
 * ReplayIntFlow. allocateSlot and freeSlot change the count inside synchronized(this). They then
 * update the published count outside that lock, under the flow's own lock, so the two locks are
 * never held together.
 */
package app.support

abstract class SharedFlowSlots<S : FlowSlot<*>> {
    var slots: Array<S?>? = null // allocated when needed

    var allocatedSlots = 0 // number of allocated (!free) slots

    /**
     * Where the next search for a free slot begins. It moves past each slot taken and resets to 0
     * when the count drops to 0.
     */
    var nextSlotIndex = 0

    abstract fun createSlot(): S
    abstract fun createSlotArray(): Array<S?>

    val buffer: ReplayIntFlow
        get() = synchronized(this) {
            // Created on first access and seeded with the current allocated count, so later
            // increments and decrements start from the right base.
            _buffer ?: ReplayIntFlow(allocatedSlots).also { _buffer = it }
        }

    var _buffer: ReplayIntFlow? = null

    @Suppress("UNCHECKED_CAST")
    fun allocateSlot(): S {
        val (slot, subscriptionCount) = synchronized(this) {
            val slots = slots.let {
                if (it == null) {
                    createSlotArray().also { slots = it }
                } else if (allocatedSlots >= it.size) {
                    // When the count reaches the array size, the array doubles, for example from 2
                    // to 4. The new null entries are filled on demand by createSlot.
                    it.copyOf(2 * it.size).also { slots = it }
                } else {
                    it
                }
            }
            var index = nextSlotIndex
            var slot: S
            // Scans circularly from nextSlotIndex, creating missing slots, until allocateLocked
            // accepts one.
            do {
                slot = slots[index] ?: createSlot().also { s -> slots[index] = s }
                index++
                if (index >= slots.size) {
                    index = 0
                }
            } while (!(slot as FlowSlot<Any>).allocateLocked(this))
            nextSlotIndex = index
            allocatedSlots++
            slot to _buffer
        }
        // Publish the collector count raised by one
        subscriptionCount?.let {
            synchronized(it) {
                val values = it.i!!
                it.b((values[(values.size - 1) and (it.j + (it.q() + it.p - it.j).toInt() - 1L).toInt()] as Number).toInt() + 1)
            }
        }
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun freeSlot(slot: S) {
        val (newNCollectors, subscriptionCount) = synchronized(this) {
            allocatedSlots--
            val subscriptionCount = _buffer
            // Resetting the start index when the last slot is freed makes the next allocation
            // search from 0.
            if (allocatedSlots == 0) nextSlotIndex = 0
            (slot as FlowSlot<Any>).freeLocked(this) to subscriptionCount
        }
        // Resume all pending continuations in newNCollectors
        newNCollectors.forEach { it?.resumeWith(Result.success(Unit)) }
        // Publish the collector count lowered by one
        subscriptionCount?.let {
            synchronized(it) {
                val values = it.i!!
                it.b((values[(it.j + (it.q() + it.p - it.j).toInt() - 1L).toInt() and (values.size - 1)] as Number).toInt() - 1)
            }
        }
    }
}
