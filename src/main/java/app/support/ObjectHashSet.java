/*
 * Stores distinct non-null objects in one array using linear probing. The size is a power of two,
 * so a mask replaces modulo. add inserts an element and doubles the table once size reaches three
 * quarters of capacity. backwardShiftDelete clears a slot and pulls later entries of the same
 * cluster back, so probes still find them.
 */
package app.support;

/** Open-addressing hash set with linear probing and a power-of-two table. */
public final class ObjectHashSet<T> {
    public int mask;
    public int size;
    /**
     * 15 has 28 leading zeros, so the table starts at 1 << 4 = 16 slots, giving mask 15 and
     * threshold 12.
     */
    public T[] table = (T[]) new Object[1 << (32 - Integer.numberOfLeadingZeros(15))];
    public int threshold;

    public ObjectHashSet() {
        int length = this.table.length;
        this.mask = length - 1;
        this.threshold = (int) (length * 0.75f);
    }

    /**
     * A null element throws from hashCode. An element that is already present by equals leaves the
     * set unchanged.
     */
    public final void add(Object element) {
        // multiplicative (golden ratio) hash, high bits folded into the low ones
        int hash = element.hashCode() * -1640531527;
        int slot = this.mask & (hash ^ (hash >>> 16));
        T existing = this.table[slot];
        probe:
        {
            if (existing != null) {
                if (existing.equals(element)) {
                    return;
                }
                // Walks forward and wraps through the mask, ending at an empty slot, where the
                // element is inserted, or at an equal element, which stops the add. The threshold
                // keeps empty slots available, so the walk ends.
                do {
                    slot = (slot + 1) & this.mask;
                    existing = this.table[slot];
                    if (existing == null) {
                        break probe;
                    }
                } while (!existing.equals(element));
                return;
            }
        }
        this.table[slot] = (T) element;
        int newSize = this.size + 1;
        this.size = newSize;
        // Example: the 12th add into 16 slots grows the table to 32 slots, with threshold 24.
        if (newSize >= this.threshold) {
            T[] oldTable = this.table;
            int index = oldTable.length;
            int newCapacity = index << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = (T[]) new Object[newCapacity];
            int remaining = this.size;
            // Scans the old table from its end and moves exactly size entries, stopping once all
            // are copied.
            while (true) {
                int next = remaining - 1;
                if (remaining == 0) {
                    break;
                }
                do {
                    index--;
                } while (oldTable[index] == null);
                int entryHash = oldTable[index].hashCode() * -1640531527;
                int newSlot = (entryHash ^ (entryHash >>> 16)) & newMask;
                if (newTable[newSlot] != null) {
                    do {
                        newSlot = (newSlot + 1) & newMask;
                    } while (newTable[newSlot] != null);
                }
                newTable[newSlot] = oldTable[index];
                remaining = next;
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * The caller passes the slot to clear, together with the table and mask it was found with.
     * size drops before shifting.
     */
    public final void backwardShiftDelete(int index, int mask, Object[] entries) {
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= mask;
                Object entry = entries[next];
                if (entry == null) {
                    entries[index] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ (hash >>> 16)) & mask;
                // The entry at next may fill the hole at index only if its home slot is not
                // cyclically within (index, next]. The second branch covers next having wrapped
                // past slot 0. Example with mask 15, index 3 and next 5: home 4 stays put, while
                // home 2 moves into slot 3.
                if (index <= next ? index >= home || home > next : index >= home && home > next) {
                    entries[index] = entry;
                    index = next;
                    break;
                }
                next++;
            }
        }
    }
}
