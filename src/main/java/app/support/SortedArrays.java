package app.support;

/** Binary search over the first size entries of a sorted key array. */
public final class SortedArrays {
    private SortedArrays() {
    }

    /** The index of key, or the bitwise complement of the index where it would be inserted. */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int value = keys[mid];
            if (value < key) {
                lo = mid + 1;
            } else if (value > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
