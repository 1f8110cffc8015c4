/*
 * Holds one int constant, DEFAULT_VALUE, equal to zero.
 */
package app.support;

public final class UnitConstants {
  public static final int DEFAULT_VALUE = 0;

  static {
    Math.pow(10.0, 6.0);
  }
}
