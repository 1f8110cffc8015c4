/*
 * Stateful type that also reports a Kotlin builtin PrimitiveType.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface PrimitiveTyped extends Stateful {
    PrimitiveType getType();
}
