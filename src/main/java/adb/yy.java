package adb;

import app.support.ComparableRange;
import app.support.RangeBase;

public final class yy extends RangeBase implements ComparableRange {


    public yy(char start, char end) {
        super(start, end);
    }

    @Override
    public final Comparable getEnd() {
        return end;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof yy) {
            if (isEmpty() && ((yy) other).isEmpty()) return true;
            char e = start;
            yy charRange = (yy) other;
            if (e != charRange.start || end != charRange.end) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getStart() {
        return start;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (start * 31) + end;
    }

    public final boolean isEmpty() {
        return Intrinsics.compare(start, end) > 0;
    }

    @Override
    public final String toString() {
        return start + ".." + end;
    }

    static {
        new yy('\u0001', '\u0000');
    }
}
