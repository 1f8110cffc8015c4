/*
 * Declares a four-argument function type with result R, as an Invocable of R.
 */
package app.support;

public interface QuadFunction<P1, P2, P3, P4, R> extends Invocable<R> {
  R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
