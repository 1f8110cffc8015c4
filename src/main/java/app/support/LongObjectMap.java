/*
 * Sorted map from long keys to objects, kept as two parallel arrays ordered by key and
 * binary-searched over the first count slots. Removal only marks a slot with the DELETED sentinel
 * and sets garbage. gc() later compacts live entries to the front, and size, keyAt and valueAt run
 * it first so index reads see only live entries. Arrays grow to sizes taken from (2^n - 12)-byte
 * buckets divided by 8.
 */
package app.support;

public class LongObjectMap<E> implements Cloneable {
    /**
     * Shared sentinel for removed slots, compared by identity with ==.
     */
    public static final Object DELETED = new Object();
    /**
     * Set when a slot is marked DELETED and cleared only by gc() or clear(). It can stay true
     * after put reuses a deleted slot.
     */
    public boolean garbage = false;
    public long[] keys;
    /**
     * Number of used slots, live or DELETED; only keys[0..count) is sorted and searched.
     */
    public int count;
    public Object[] values;

    public LongObjectMap() {
        this(10);
    }

    public LongObjectMap(int initialCapacity) {
        // A zero capacity shares the empty arrays, and the first put grows them.
        if (initialCapacity == 0) {
            this.keys = ArrayHelpers.EMPTY_LONGS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            // round the byte size up to the next (2^n - 12) bucket
            int bytes = initialCapacity * 8;
            // Example: capacity 10 gives 80 bytes. Buckets 4, 20 and 52 are too small and 116
            // fits, so both arrays get 116 / 8 = 14 slots.
            for (int i = 4; i < 32; i++) {
                int value = (1 << i) - 12;
                if (bytes <= value) {
                    bytes = value;
                    break;
                }
            }

            int size = bytes / 8;
            this.keys = new long[size];
            this.values = new Object[size];
        }
    }

    public final Object get(long key, Long valueIfKeyNotFound) {
        int i = ArrayHelpers.binarySearch(this.keys, this.count, key);
        if (i >= 0) {
            Object value = this.values[i];
            // A found key whose slot holds DELETED counts as absent and returns the default.
            if (value != DELETED) {
                return value;
            }
        }
        return valueIfKeyNotFound;

    }

    public final void remove(long key) {
        int i = ArrayHelpers.binarySearch(this.keys, this.count, key);
        if (i >= 0) {
            Object[] values = this.values;
            Object value = values[i];
            if (value != DELETED) {
                // Marking instead of shifting keeps removal cheap. The slot keeps its key, so the
                // key array stays sorted until gc().
                values[i] = DELETED;
                this.garbage = true;
            }
        }

    }

    public final void gc() {
        int size = this.count;
        long[] keys = this.keys;
        Object[] values = this.values;
        int target = 0;

        // Example: keys [1, 2, 3] with values [a, DELETED, c] become [1, 3] and [a, c] with count
        // 2. The moved-from value slot is nulled so it keeps no stale reference.
        for(int i = 0; i < size; ++i) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != target) {
                    keys[target] = keys[i];
                    values[target] = value;
                    values[i] = null;
                }
                ++target;
            }
        }
        this.garbage = false;
        this.count = target;
    }

    public final void put(long key, E value) {
        int i = ArrayHelpers.binarySearch(this.keys, this.count, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // An absent key comes back as the bitwise complement of its insertion point, so ~i is
            // where the key belongs.
            int pos = ~i;
            int size = this.count;
            // Reusing a DELETED slot at the insertion point keeps the order, since the new key
            // already lies between its neighbours; count does not change.
            if (pos < size && this.values[pos] == DELETED) {
                this.keys[pos] = key;
                this.values[pos] = value;
                return;
            }
            // Compacting only when the arrays are full may free room and avoid growth. It shifts
            // indexes, so the insertion point is searched again.
            if (this.garbage && size >= this.keys.length) {
                this.gc();
                pos = ~ArrayHelpers.binarySearch(this.keys, this.count, key);
            }

            if (this.count >= this.keys.length) {
                // round the byte size up to the next (2^n - 12) bucket
                int bytes = (this.count + 1) * 8;
                // Example: a full 14-slot array gives (14 + 1) * 8 = 120 bytes, which rounds up to
                // the 244 bucket, so the arrays grow to 30 slots.
                for (int bit = 4; bit < 32; bit++) {
                    int bucket = (1 << bit) - 12;
                    if (bytes <= bucket) {
                        bytes = bucket;
                        break;
                    }
                }

                int n = bytes / 8;
                long[] newKeys = new long[n];
                Object[] newValues = new Object[n];
                System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, newValues, 0, this.values.length);
                this.keys = newKeys;
                this.values = newValues;
            }

            int moved = this.count - pos;
            if (moved != 0) {
                // Shifts the tail one slot right to open pos; the growth step above guarantees
                // room for it.
                System.arraycopy(this.keys, pos, this.keys, pos + 1, moved);
                System.arraycopy(this.values, pos, this.values, pos + 1, this.count - pos);
            }

            this.keys[pos] = key;
            this.values[pos] = value;
            ++this.count;
        }

    }

    public final int size() {
        if (this.garbage) {
            this.gc();
        }
        return this.count;
    }

    public final long keyAt(int index) {
        if (this.garbage) {
            this.gc();
        }
        return this.keys[index];
    }

    public final E valueAt(int index) {
        if (this.garbage) {
            this.gc();
        }
        return (E) this.values[index];
    }

    public final void clear() {
        int size = this.count;
        Object[] values = this.values;
        for(int i = 0; i < size; ++i) {
            // Values are nulled so the map keeps no references. Keys are left in place, since
            // count 0 hides them.
            values[i] = null;
        }
        this.count = 0;
        this.garbage = false;
    }

    public final void append(long key, Long value) {
        // A key not above the current last key takes the general put path, which handles order and
        // duplicates.
        if (count != 0 && key <= keys[count - 1]) {
            put(key, (E) value);
            return;
        }
        // Same compaction-before-growth as in put, so freed slots are used before allocating.
        if (garbage && count >= keys.length) {
            gc();
        }
        int pos = this.count;
        if (pos >= this.keys.length) {
            // round the byte size up to the next (2^n - 12) bucket
            int bytes = (pos + 1) * 8;
            for (int bit = 4; bit < 32; bit++) {
                int bucket = (1 << bit) - 12;
                if (bytes <= bucket) {
                    bytes = bucket;
                    break;
                }
            }

            int n = bytes / 8;
            long[] newKeys = new long[n];
            Object[] newValues = new Object[n];
            System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, newValues, 0, this.values.length);
            this.keys = newKeys;
            this.values = newValues;
        }

        this.keys[pos] = key;
        this.values[pos] = value;
        this.count = pos + 1;
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop walks only live entries and keyAt and valueAt do not
        // compact again mid-loop.
        if (this.size() <= 0) {
            return "{}";
        } else {
            // 28 characters per entry is only a starting capacity; the builder grows if needed.
            StringBuilder builder = new StringBuilder(this.count * 28);
            builder.append('{');

            for(int i = 0; i < this.count; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                long key = this.keyAt(i);
                builder.append(key);
                builder.append('=');
                E value = this.valueAt(i);
                // A map stored inside itself prints as a marker instead of recursing.
                if (value != this) {
                    builder.append(value);
                } else {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }


    @Override
    public LongObjectMap<E> clone() {
        try {
            // super.clone() copies count and garbage. The arrays are cloned so the copy's layout
            // is independent, while the stored values stay shared.
            LongObjectMap<E> copy = (LongObjectMap)super.clone();
            copy.keys = (long[])((long[])this.keys.clone());
            copy.values = (Object[])((Object[])this.values.clone());
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
