package app.support;

/**
 * Transforms a resource of type Z into a resource of type R.
 */
public interface Transformer2<Z, R> {
  /**
   * Takes the holder of the input resource plus options and returns a holder of the result.
   */
  ValueHolder5<R> apply(ValueHolder5<Z> toTransform, Options options);
}
