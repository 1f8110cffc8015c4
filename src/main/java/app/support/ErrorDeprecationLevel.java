/*
 * Deprecation check that reports the ERROR level for the callable descriptor it wraps, whatever
 * that descriptor holds; report does nothing.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue;

public final class ErrorDeprecationLevel extends DeprecationCheck {
    public final DeclarationRef descriptor;

    public ErrorDeprecationLevel(CallableMemberDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final DeprecationLevelValue getDeprecationLevel() {
        return DeprecationLevelValue.ERROR;
    }

    @Override
    public final void report() {
    }
}
