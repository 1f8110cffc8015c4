/*
 * Returns a sublist view with indexes clamped into range instead of throwing. On a five-item list,
 * (2, 9) gives [2, 5), (7, 3) resets the start to 0 and gives [0, 3), and (6, 8) gives an empty
 * [5, 5).
 */
package app.support;

import java.util.List;

public final class ListUtils2 {
    public static final List subListClamped(List list, int fromIndex, int toIndex) {
        if (fromIndex > toIndex) {
            fromIndex = 0;
        } else if (fromIndex < 0) {
            fromIndex = 0;
        }
        int last = list.size();
        if (toIndex > last) {
            toIndex = last;
        }
        if (fromIndex > last) {
            fromIndex = last;
        }
        return list.subList(fromIndex, toIndex);
    }
}
