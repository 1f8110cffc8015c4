/*
 * Single-method interface whose emit takes a value and a ScopeParent and returns Object.
 */
package app.support;

import kotlin.Unit;

public interface FlowEmitter2<T> {
    Object emit(T value, ScopeParent<? super Unit> scopeParent);
}
