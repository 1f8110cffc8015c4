package app.support;

/**
 * A property of {@code E} with a double value that can be read as a total and reset.
 *
 * @param <E> the type of object that holds the property.
 */
public interface DoubleAccumulator<E> extends Property2<E, Double> {

  double getTotal();

  /**
   * Clears the total so accumulation starts over.
   */
  void reset();
}
