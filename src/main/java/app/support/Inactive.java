/*
 * Visibility state for an item, fixed at 40 percent visible and position -1, with value-style
 * toString, equals and hashCode.
 */
package app.support;

public final class Inactive extends ItemVisibilityState {
  public final float visiblePercentile;

  public final int position;

  public Inactive() {
    // Every instance gets these same values, so all Inactive objects are equal and share one hash
    // code.
    this.visiblePercentile = 40.0F;
    this.position = -1;
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = StringFormats.startStringBuilder("Inactive(visiblePercentile=");
    stringBuilder.append(this.visiblePercentile);
    stringBuilder.append(", position=");
    stringBuilder.append(this.position);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true; 
    if (!(o instanceof Inactive))
      return false; 
    Inactive other = (Inactive) o;
    // Uses Float.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, which
    // matches floatToIntBits in hashCode.
    if (Float.compare(this.visiblePercentile, other.visiblePercentile) != 0)
      return false; 
    return (this.position != other.position) ? false : true;
  }

  @Override
  public final int hashCode() {
    return Float.floatToIntBits(this.visiblePercentile) * 31 + this.position;
  }
}
