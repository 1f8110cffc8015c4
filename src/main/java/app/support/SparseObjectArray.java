/*
 * Map from int keys to objects kept as two parallel arrays, keys sorted ascending in the first
 * count slots, so lookups are binary searches. Slots holding the DELETED marker count as empty and
 * needsGc flags that some exist; size, valueAt and toString compact first via gc, while append and
 * insert compact only when the arrays are full. Capacity follows a byte-size rounding rule, giving
 * 13 slots at the start.
 */
package app.support;

public final class SparseObjectArray<E> implements Cloneable {
    /**
     * Marker compared by identity, so no stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();
    public boolean needsGc;
    public int[] keys;
    public Object[] values;
    /**
     * Number of used slots, including any still marked DELETED until gc runs.
     */
    public int count;

    public SparseObjectArray() {
        this.needsGc = false;
        int initialCapacity = 40;

        // Round the byte size up to the next 2^n - 12
        for(int i = 4; i < 32; ++i) {
            // 40 bytes rounds up to 2^6 - 12 = 52, and 52 / 4 gives 13 slots in each array.
            if (40 <= (1 << i) - 12) {
                initialCapacity = (1 << i) - 12;
                break;
            }
        }

        int capacity = initialCapacity / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    @Override
    public final SparseObjectArray<E> clone()
    {
        SparseObjectArray clone = null;
        try
        {
            // Copy the arrays so the clone does not share them.
            clone = (SparseObjectArray) super.clone();
            clone.keys = this.keys.clone();
            // Values are copied by reference, so the clone and the original share the stored
            // objects.
            clone.values = this.values.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new AssertionError(cnse);
        }

        return clone;
    }

    public final void append(int key, E value) {
        // A key not above the current last key goes through insert, which keeps the order and
        // replaces an existing key's value.
        if (this.count != 0 && key <= this.keys[this.count - 1]) {
            this.insert(key, value);
        } else {
            // Compacting a full array may free room and avoid a resize.
            if (this.needsGc && this.count >= this.keys.length) {
                this.gc();
            }

            int pos = this.count;
            if (pos >= this.keys.length) {
                // Growing from 13 slots: 14 * 4 = 56 bytes rounds up to 2^7 - 12 = 116, so 29
                // slots.
                int n = pos + 1;
                int initialCapacity = n * 4;

                for (int i = 4; i < 32; ++i) {
                    if (initialCapacity <= (1 << i) - 12) {
                        initialCapacity = (1 << i) - 12;
                        break;
                    }
                }

                int newCapacity = initialCapacity / 4;
                int[] nkeys = new int[newCapacity];
                Object[] nvalues = new Object[newCapacity];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            this.count = pos + 1;
        }
    }

    public final Object get(int key, Integer valueIfKeyNotFound) {
        // A negative index and a DELETED slot both yield the fallback value.
        int index = SortedArrays.binarySearch(this.count, key, this.keys);
        return index >= 0 && this.values[index] != DELETED ? this.values[index] : (Object)valueIfKeyNotFound;
    }

    public final void gc() {
        int n = this.count;
        int[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;

        // Live entries slide left over DELETED slots in order, so keys stay sorted; vacated slots
        // have their values nulled.
        for(int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                ++o;
            }
        }

        this.needsGc = false;
        this.count = o;
    }

    public final void insert(int key, E value) {
        int index = SortedArrays.binarySearch(this.count, key, this.keys);
        int pos;
        if (index < 0) {
            // A negative search result is the complement of the insertion point; with keys 2, 5, 9
            // and key 7, pos is 2.
            pos = ~index;
            // A DELETED slot at the insertion point can take the key in place, since the keys
            // before and after it still bracket the new key.
            if (pos < this.count && this.values[pos] == DELETED) {
                this.keys[pos] = key;
                this.values[pos] = value;
                return;
            }

            if (this.needsGc && this.count >= this.keys.length) {
                this.gc();
                // Compaction moves entries, so the insertion point is searched again.
                pos = ~SortedArrays.binarySearch(this.count, key, this.keys);
            }

            if (this.count >= this.keys.length) {
                int n = this.count + 1;
                int initialCapacity = n * 4;

                for (int i = 4; i < 32; ++i) {
                    if (initialCapacity <= (1 << i) - 12) {
                        initialCapacity = (1 << i) - 12;
                        break;
                    }
                }

                int newCapacity = initialCapacity / 4;
                int[] nkeys = new int[newCapacity];
                Object[] nvalues = new Object[newCapacity];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail right by one; for 2, 5, 9 with pos 2, key 9 moves to slot 3 and 7
            // takes slot 2.
            if (this.count - pos != 0) {
                System.arraycopy(this.keys, pos, this.keys, pos + 1, this.count - pos);
                System.arraycopy(this.values, pos, this.values, pos + 1, this.count - pos);
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            ++this.count;
        } else {
            // An existing key has its value replaced, even if that slot held DELETED.
            this.values[index] = value;
        }

    }

    public final int size() {
        if (this.needsGc) {
            this.gc();
        }

        return this.count;
    }

    /**
     * The index counts compacted entries, so gc runs before the read.
     */
    public final E valueAt(int index) {
        if (this.needsGc) {
            this.gc();
        }

        return (E) this.values[index];
    }

    @Override
    public final String toString() {
        String text;
        if (this.size() <= 0) {
            text = "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.count * 28);
            buffer.append('{');

            for(int i = 0; i < this.count; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                if (needsGc) {
                    gc();
                }
                int key = this.keys[i];
                buffer.append(key);
                buffer.append('=');
                Object value = this.valueAt(i);
                // A map holding itself prints a placeholder instead of recursing forever.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            text = buffer.toString();
        }

        return text;
    }


}
