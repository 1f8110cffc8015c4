package app.support;

import java.util.ArrayList;
import java.util.HashMap;

public final class MixedHelpers {
    /**
     * capacity only sizes the builder and is not appended. joinWithInt(16, "id=", 7)
     * gives "id=7".
     */
    public static String joinWithInt(int capacity, String prefix, int value) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String joinStrings(int capacity, String first, String second) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Replaces any list already stored under key. Returns a new empty list with the given capacity.
     */
    public static ArrayList addToListAndMap(ArrayList list, String item, int key, HashMap hashMap, ArrayList newList, int capacity) {
        list.add(item);
        hashMap.put(Integer.valueOf(key), newList);
        return new ArrayList(capacity);
    }

    /**
     * Int arithmetic wraps silently on overflow. With h = 1, every multiplier 2 and every addend
     * 1, the result is 62.
     */
    public static int combineHash(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }
}
