/*
 * Wraps any value and compares wrappers by the number their text parses to, treating null or
 * unparseable values as smallest.
 */
package app.support;

public class NumericValue implements Comparable, ValueProvider {
    public Object value;

    public NumericValue(Object value) {
        this.value = value;
    }

    public Double toDouble() {
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value.toString());
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public final int compareTo(Object arg0) {
        // For example, "10" against "9.5" gives 1, whereas string order would put "10" first;
        // "abc" against "1" gives -1.
        Double left = toDouble();
        Double right = ((NumericValue) arg0).getValue();
        if (left == null) {
            return right == null ? 0 : -1;
        }
        if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }

    @Override
    public Double getValue() {
        return toDouble();
    }
}
