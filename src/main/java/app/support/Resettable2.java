package app.support;

/**
 * Single reset hook; what gets reset is left to each implementer.
 */
public interface Resettable2 {
  void reset();
}
