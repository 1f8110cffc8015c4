package app.support;

public interface Converter3<I, O> {
  /**
   * Maps one input to one output; null handling is left to implementations.
   */
  O apply(I input);
}
