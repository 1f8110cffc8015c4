/*
 * Immutable int wrapper whose index is its own value, so reset has nothing to clear.
 */
package app.support;

public final class IntValue implements Indexed {
  public final int value;

  @Override
  public final int getIndex() {
    return value;
  }

  public IntValue(int value) {
    this.value = value;
  }

  @Override
  public final void reset() {}
}
