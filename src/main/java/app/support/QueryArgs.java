/*
 * Ordered query arguments kept in two parallel lists, so the key and value added by one put share
 * an index.
 */
package app.support;

import java.util.ArrayList;
import java.util.Arrays;

public final class QueryArgs {
    public final ArrayList<Expression<?>> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();

    public final <V> void put(Expression<V> key, V value) {
        this.keys.add(key);
        this.values.add(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof QueryArgs) {
            return AppHelpers.equalsNullSafe(this.values, ((QueryArgs) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the values list's own hash.
        return Arrays.hashCode(new Object[]{this.values});
    }

    @Override
    public final String toString() {
        // Values 1 and null print as "[1, null]"; keys are never shown.
        StringBuilder res = new StringBuilder("[");
        for (int i = 0; i < this.values.size(); i++) {
            Object val = this.values.get(i);
            if (i > 0) res.append(", ");
            res.append(String.valueOf(val));
        }
        res.append("]");
        return res.toString();
    }
}
