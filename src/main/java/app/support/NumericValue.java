package app.support;

public class NumericValue implements Comparable, ValueProvider {
    public Object value;

    public NumericValue(Object value) {
        this.value = value;
    }

    /**
     * Returns null for a null value or for text that does not parse as a double.
     */
    public Double toDouble() {
        if (value == null) {
            return null;
        }
        try {
            double parsedDouble = Double.parseDouble(value.toString());
            return parsedDouble;
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public final int compareTo(Object arg0) {
        // arg0 must be a NumericValue.
        return toDouble().compareTo(((NumericValue) arg0).getValue());
    }

    @Override
    public Double getValue() {
        return toDouble();
    }
}
