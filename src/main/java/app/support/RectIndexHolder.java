/*
 * Pairs a Rect with an index. Equality and hashing use only the index, so two holders with the
 * same index but different bounds are equal and share a hash slot.
 */
package app.support;

import android.graphics.Rect;

public final class RectIndexHolder {
    public Rect bounds;
    public int index;

    public RectIndexHolder(int index, Rect bounds) {
        this.index = index;
        this.bounds = bounds;
    }

    @Override
    public int hashCode() {
        return this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RectIndexHolder.class != obj.getClass()) {
            return false;
        }

        return this.index == ((RectIndexHolder)obj).index;
    }
}
