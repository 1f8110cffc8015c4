/*
 * Exposes Kotlin's shared empty set under two names, with DEFAULT an alias of EMPTY.
 */
package app.support;

import kotlin.collections.EmptySet;

public final class EmptySetHolder {
	public static final EmptySet EMPTY = EmptySet.INSTANCE;
	public static final EmptySet DEFAULT = EmptySetHolder.EMPTY;
}
