package app.support;

import kotlin.jvm.functions.Function0;

/**
 * Declares no members of its own; T passes straight through to Function0.
 */
public interface ResultCallback4<T> extends Function0<T> {
}
