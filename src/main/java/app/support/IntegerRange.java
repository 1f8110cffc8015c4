/*
 * Inclusive int range with step 1 that is empty when first is greater than last; all empty ranges
 * are equal to each other and hash to -1, and other ranges compare by their two bounds.
 */
package app.support;

public final class IntegerRange extends IntProgressionBase implements ComparableRange<Integer> {

  /**
   * 1..0 is empty because its first bound exceeds its last.
   */
  public static final IntegerRange EMPTY = new IntegerRange(1, 0);

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof IntegerRange)) {
      return false;
    }
    if (this.isEmpty() && ((IntegerRange) other).isEmpty()) {
      return true;
    }
    return this.first == ((IntegerRange) other).first &&
        this.last == ((IntegerRange) other).last;
  }

  @Override
  public int hashCode() {
    // Example: 2..5 hashes to 2 * 31 + 5 = 67.
    return this.isEmpty() ? -1 : this.first * 31 + this.last;
  }

  @Override
  public boolean isEmpty() {
    return this.first > this.last;
  }

  @Override
  public Integer getStart() {
    return this.first;
  }

  public boolean contains(int array) {
    // False for every value when the range is empty, since no value is both at least first and at
    // most last while first > last.
    return this.first <= array && array <= this.last;
  }

  @Override
  public Integer getEndInclusive() {
    return this.last;
  }

  @Override
  public String toString() {
    return this.first + ".." + this.last;
  }

  public IntegerRange(int startInclusiveVar, int endInclusiveVar) {
    super(startInclusiveVar, endInclusiveVar, 1);
  }
}
