/*
 * Function type with eight parameters, P1 through P8, returning R. It declares no methods of its
 * own.
 */
package app.support;

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {
}
