/*
 * A set kept as two parallel arrays: hash codes in ascending order, and the elements in the
 * matching slots. Lookup binary-searches the hashes, then scans neighbouring slots with the same
 * hash for an equal element. A miss yields the complement of the slot where the element belongs,
 * and add inserts there directly. Inserting and removing shift the tail of both arrays by one.
 * Arrays of capacity 4 and 8 pass through static free lists shared by every instance under the
 * class lock: allocArrays takes from them and recycleArrays gives back to them. Null is stored
 * with hash 0.
 */
package app.support;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class CompactHashSet<E> implements Collection<E>, Set<E> {

    // Pool of recycled arrays of capacity 4, chained through slot 0.
    public static Object[] smallCache;

    /**
     * Number of arrays now in the small pool; recycleArrays stops adding at 10.
     */
    public static int smallCacheSize;

    // Pool of recycled arrays of capacity 8, chained through slot 0.
    public static Object[] largeCache;

    public static int largeCacheSize;
    /**
     * Shared zero-length arrays used whenever the set is empty, so an empty set owns no storage;
     * their length is neither 4 nor 8, so they are never pooled.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    /**
     * Count of stored elements; only the first size slots of hashes and array hold set contents.
     */
    public int size;
    public Object[] array;
    public SetViews views;
    /**
     * Ascending hash codes, hashes[i] belonging to array[i]; equal hashes sit side by side, and
     * the lookup scans rely on that.
     */
    public int[] hashes;

    public CompactHashSet() {
        this(0);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(E e) {
        int index;
        int hash;
        if (e == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            int hashCode = e.hashCode();
            int hashedIndex = indexOfHashed(hashCode, e);
            hash = hashCode;
            index = hashedIndex;
        }
        // A non-negative index means an equal element is already present; otherwise it is the
        // complement of the slot that keeps hashes sorted.
        if (index >= 0) {
            return false;
        }
        int insertAt = ~index;
        int count = this.size;
        int[] oldHashes = this.hashes;
        // When full, capacity grows from 0 to 4, from 4 to 8, and from 8 upward by half again, so
        // 8 becomes 12 and 12 becomes 18.
        if (count >= oldHashes.length) {
            int newCapacity = 4;
            if (count >= 8) {
                newCapacity = (count >> 1) + count;
            } else if (count >= 4) {
                newCapacity = 8;
            }
            Object[] oldArray = this.array;
            allocArrays(newCapacity);
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                Object[] newArray = this.array;
                System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
            }
            // The old arrays are recycled only after their contents are copied, because recycling
            // overwrites slots 0 and 1 of the object array with pool links.
            recycleArrays(oldHashes, oldArray, this.size);
        }
        int currentSize = this.size;
        if (insertAt < currentSize) {
            int[] shiftedHashes = this.hashes;
            System.arraycopy(shiftedHashes, insertAt, shiftedHashes, insertAt + 1, currentSize - insertAt);
            Object[] shiftedArray = this.array;
            System.arraycopy(shiftedArray, insertAt, shiftedArray, insertAt + 1, this.size - insertAt);
        }
        this.hashes[insertAt] = hash;
        this.array[insertAt] = e;
        this.size++;
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection<? extends E> collection) {
        int required = this.size + collection.size();
        int[] oldHashes = this.hashes;
        int length = oldHashes.length;
        boolean changed = false;
        // Grows once to exactly the combined size, so the adds below do not reallocate step by
        // step. For example, 3 elements plus 5 incoming ask for capacity 8, which may come from
        // the pool. Duplicates are still rejected by add.
        if (length < required) {
            Object[] oldArray = this.array;
            allocArrays(required);
            int count = this.size;
            if (count > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, count);
                System.arraycopy(oldArray, 0, this.array, 0, this.size);
            }
            recycleArrays(oldHashes, oldArray, this.size);
        }
        Iterator<? extends E> it = collection.iterator();
        while (it.hasNext()) {
            changed |= add(it.next());
        }
        return changed;
    }

    // Takes arrays of capacity 4 or 8 from the shared pools when available.
    public final void allocArrays(int capacity) {
        if (capacity == 8) {
            synchronized (CompactHashSet.class) {
                Object[] cached = largeCache;
                if (cached != null) {
                    this.array = cached;
                    // A pooled object array carries the next pooled array in slot 0 and its paired
                    // hash array in slot 1; both slots are cleared before use so these links are
                    // not read as elements.
                    largeCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    largeCacheSize--;
                    return;
                }
            }
        } else if (capacity == 4) {
            synchronized (CompactHashSet.class) {
                Object[] cached = smallCache;
                if (cached != null) {
                    this.array = cached;
                    smallCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        // Other capacities, or an empty pool, get fresh arrays. The current arrays are replaced
        // without any copying, so callers must hold the old ones and copy from them.
        this.hashes = new int[capacity];
        this.array = new Object[capacity];
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        int count = this.size;
        // An empty set already uses the shared empty arrays, so there is nothing to recycle.
        if (count != 0) {
            recycleArrays(this.hashes, this.array, count);
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection<?> collection) {
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Set of the same size that contains every element counts as equal, whatever its
        // class.
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        if (this.size != set.size()) {
            return false;
        }
        int i = 0;
        while (i < this.size) {
            try {
                if (!set.contains(this.array[i])) {
                    return false;
                }
                i++;
            } catch (ClassCastException | NullPointerException ignored) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        int[] currentHashes = this.hashes;
        int count = this.size;
        int result = 0;
        // Sums the stored hashes, with null counting as 0, which matches the Set contract's sum of
        // element hash codes; elements hashing to 3 and 5 give 8.
        for (int i = 0; i < count; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override // java.lang.Iterable
    public final Iterator<E> iterator() {
        if (this.views == null) {
            this.views = new SetViews(this);
        }
        CollectionViews collectionViews = this.views;
        if (collectionViews.keyView == null) {
            collectionViews.keyView = collectionViews.new KeyView();
        }
        return collectionViews.keyView.iterator();
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        int count = this.size;
        Object[] result = new Object[count];
        System.arraycopy(this.array, 0, result, 0, count);
        return result;
    }

    @Override // java.util.Collection, java.util.Set
    public final <T> T[] toArray(T[] target) {
        // A target that is too small is replaced by a new array of the same component type, sized
        // to the set.
        if (target.length < this.size) {
            target = (T[]) ((Object[]) Array.newInstance(target.getClass().getComponentType(), this.size));
        }
        System.arraycopy(this.array, 0, target, 0, this.size);
        int length = target.length;
        int count = this.size;
        // When the target has room to spare, the slot after the last element is set to null; with
        // length 5 and size 3, only index 3 is nulled.
        if (length > count) {
            target[count] = null;
        }
        return target;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        removeAt(indexOf);
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        for (Object obj : collection) {
            changed |= remove(obj);
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        // Walks from the end so that the left shift done by removeAt never skips an unchecked
        // element.
        for (int i = this.size - 1; i >= 0; i--) {
            if (!collection.contains(this.array[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    public final int indexOf(Object obj) {
        return obj == null ? indexOfNull() : indexOfHashed(obj.hashCode(), obj);
    }

    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = this.array[i];
            // A set that contains itself prints "(this Set)" instead of recursing into its own
            // toString.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public CompactHashSet(int capacity) {
        if (capacity == 0) {
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    public final int indexOfHashed(int hash, Object key) {
        int count = this.size;
        // An empty set returns -1, which is the complement of slot 0.
        if (count == 0) {
            return -1;
        }
        // A negative search result means no equal hash was found, and it is returned unchanged as
        // the complemented insertion point.
        int found = SortedArrays.binarySearch(count, hash, this.hashes);
        if (found < 0 || key.equals(this.array[found])) {
            return found;
        }
        // Equal hashes may belong to unequal objects, so the run of equal hashes is scanned
        // forward and then backward for an equal element.
        int end = found + 1;
        while (end < count && this.hashes[end] == hash) {
            if (key.equals(this.array[end])) {
                return end;
            }
            end++;
        }
        for (int i = found - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (key.equals(this.array[i])) {
                return i;
            }
        }
        // With no match, the new element belongs right after the run. For example, hashes [2, 5,
        // 5, 9] and an unequal key with hash 5 end at 3 and return ~3, so add inserts at slot 3.
        return ~end;
    }

    public final int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        // Null sits among the entries with hash 0 and is matched by identity, since equals cannot
        // be called on it.
        int found = SortedArrays.binarySearch(count, 0, this.hashes);
        if (found < 0 || this.array[found] == null) {
            return found;
        }
        int end = found + 1;
        while (end < count && this.hashes[end] == 0) {
            if (this.array[end] == null) {
                return end;
            }
            end++;
        }
        for (int i = found - 1; i >= 0 && this.hashes[i] == 0; i--) {
            if (this.array[i] == null) {
                return i;
            }
        }
        return ~end;
    }

    // Returns arrays of capacity 4 or 8 to the shared pools, up to 10 each.
    public static void recycleArrays(int[] hashArray, Object[] objects, int count) {
        if (hashArray.length == 8) {
            synchronized (CompactHashSet.class) {
                // Once 10 arrays are pooled, any further ones are not kept.
                if (largeCacheSize < 10) {
                    // The object array becomes the new head: slot 0 links to the previous head,
                    // and slot 1 holds the hash array.
                    objects[0] = largeCache;
                    objects[1] = hashArray;
                    // Element slots from count-1 down to 2 are nulled so pooled arrays keep no old
                    // elements; the hash array is left as it is.
                    for (int i = count - 1; i >= 2; i--) {
                        objects[i] = null;
                    }
                    largeCache = objects;
                    largeCacheSize++;
                }
            }
            return;
        }
        if (hashArray.length == 4) {
            synchronized (CompactHashSet.class) {
                if (smallCacheSize < 10) {
                    objects[0] = smallCache;
                    objects[1] = hashArray;
                    for (int i = count - 1; i >= 2; i--) {
                        objects[i] = null;
                    }
                    smallCache = objects;
                    smallCacheSize++;
                }
            }
        }
    }

    public final void removeAt(int index) {
        Object[] oldArray = this.array;
        Object removed = oldArray[index];
        int count = this.size;
        // Removing the only element gives the arrays back to the pool and switches to the shared
        // empty arrays.
        if (count <= 1) {
            recycleArrays(this.hashes, oldArray, count);
            this.hashes = EMPTY_INTS;
            this.array = EMPTY_OBJECTS;
            this.size = 0;
            return;
        }
        int[] oldHashes = this.hashes;
        int length = oldHashes.length;
        // Shrink the backing arrays once less than a third of them is in use.
        if (length <= 8 || count >= oldHashes.length / 3) {
            int newSize = count - 1;
            this.size = newSize;
            if (index < newSize) {
                int[] currentHashes = this.hashes;
                int next = index + 1;
                System.arraycopy(currentHashes, next, currentHashes, index, newSize - index);
                Object[] currentArray = this.array;
                System.arraycopy(currentArray, next, currentArray, index, this.size - index);
            }
            // Nulls the vacated last slot so the removed element is no longer referenced.
            this.array[this.size] = null;
        } else {
            // Otherwise new capacity is count plus half of it when count exceeds 8, else 8; length
            // 30 with count 9 gives 13. The elements before and after index are copied around the
            // removed slot.
            allocArrays(count > 8 ? count + (count >> 1) : 8);
            this.size--;
            if (index > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                System.arraycopy(oldArray, 0, this.array, 0, index);
            }
            int newSize = this.size;
            if (index < newSize) {
                int next = index + 1;
                System.arraycopy(oldHashes, next, this.hashes, index, newSize - index);
                System.arraycopy(oldArray, next, this.array, index, this.size - index);
            }
        }
    }
}
