package app.support;

import java.util.ArrayList;
import java.util.HashMap;

public final class MixedHelpers {
    /**
     * i is only the builder's initial capacity and is not appended. joinWithInt(16, "id=", 7)
     * gives "id=7".
     */
    public static String joinWithInt(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static String joinStrings(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    /**
     * Replaces any list already stored under i2. Returns a new empty list with capacity i3.
     */
    public static ArrayList addToListAndMap(ArrayList list, String str, int i2, HashMap hashMap, ArrayList newList, int i3) {
        list.add(str);
        hashMap.put(Integer.valueOf(i2), newList);
        return new ArrayList(i3);
    }

    /**
     * Int arithmetic wraps silently on overflow. With h = 1, every multiplier 2 and every addend
     * 1, the result is 62.
     */
    public static int combineHash(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }
}
