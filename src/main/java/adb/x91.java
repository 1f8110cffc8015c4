/*
 * Invocable producing R, with ten more type parameters and no methods of its own.
 */
package adb;

import app.support.Invocable;

public interface x91<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends Invocable<R> {
}
