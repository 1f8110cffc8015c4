/*
 * Holds a static set naming two Kotlin compiler-internal annotations, NoInfer and Exact.
 */
package app.support;

import java.util.Set;

public final class InternalAnnotations {
    public static final Set<ClassName> internalAnnotations = AppHelpers.setOf(new ClassName[]{new ClassName("kotlin.internal.NoInfer"), new ClassName("kotlin.internal.Exact")});
}
