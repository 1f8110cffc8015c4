/*
 * Function0 subtype adding no methods; invoke() returns a T.
 */
package app.support;

import kotlin.jvm.functions.Function0;

public interface ResultCallback<T> extends Function0<T> {
}
