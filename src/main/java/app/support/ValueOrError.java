/*
 * Holds either a value or a Throwable. Equality compares values with equals and errors by their
 * toString text.
 */
package app.support;

import java.util.Arrays;

public final class ValueOrError<V> {

  public final V value;
  public final Throwable error;

  public ValueOrError(ResultValue value) {
    this.value = (V) value;
    this.error = null;
  }

  public ValueOrError(Throwable error) {
    this.error = error;
    this.value = null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ValueOrError)) {
      return false;
    }

    ValueOrError other = (ValueOrError) o;
    // Values are checked first. If this value is null or differs, the check falls through to the
    // error comparison.
    if (this.value != null && this.value.equals(other.value)) {
      return true;
    }

    // Errors match when their toString texts match, so two separate IOException("x") instances
    // both give "java.io.IOException: x" and compare equal.
    if (this.error != null && other.error != null) {
      return this.error.toString().equals(other.error.toString());
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // The hash uses the same error text that equals compares, so instances that compare equal by
    // error text get the same hash.
    return Arrays.hashCode(new Object[] {value, error == null ? null : error.toString()});
  }
}
