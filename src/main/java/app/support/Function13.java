/*
 * Function type that takes twelve arguments, P1 to P12, and returns R.
 */
package app.support;

public interface Function13<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends kotlin.Function<R> {
}
