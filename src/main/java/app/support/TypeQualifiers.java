/*
 * Immutable set of type enhancement qualifiers: nullability, mutability, and flags for definite
 * non-nullness and for skipping.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class TypeQualifiers {
	/**
	 * No nullability and no mutability, not definitely non-null and not skipped.
	 */
	public static final TypeQualifiers DEFAULT = new TypeQualifiers(null, false);

	public final NullabilityQualifier nullability;
	public final MutabilityQualifier mutability;
	public final boolean isNotNullable;
	public final boolean isSkipped;

	public TypeQualifiers(NullabilityQualifier nullability, MutabilityQualifier mutability, boolean isNotNullable, boolean isSkipped) {
		this.nullability = nullability;
		this.mutability = mutability;
		this.isNotNullable = isNotNullable;
		this.isSkipped = isSkipped;
	}

	/**
	 * Shorthand that leaves mutability null and isSkipped false.
	 */
	public TypeQualifiers(NullabilityQualifier nullability, boolean isNotNullable) {
		this(nullability, null, isNotNullable, false);
	}
}
