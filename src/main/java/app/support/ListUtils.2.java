package app.support;

import java.util.List;

public final class ListUtils {
    /**
     * Returns the same instance; no copy or wrapper is made.
     */
    public static List wrapList(List list) {
        return list;
    }
}
