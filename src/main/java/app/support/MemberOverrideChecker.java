/*
 * Turns the inherited copyMember callback into onCompare, so subclasses implement only onCompare.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Passes both descriptors on to the abstract method {@link #onCompare}.
 */
public abstract class MemberOverrideChecker extends CallbackUtil {
    @Override
    public final void copyMember(CallableMemberDescriptor first, CallableMemberDescriptor second) {
        NullChecks.checkNotNullParameter(first, "first");
        NullChecks.checkNotNullParameter(second, "second");
        this.onCompare(first, second);
    }

    /**
     * Gets copyMember's first argument as p0 and its second as p1, in that order.
     */
    public abstract void onCompare(CallableMemberDescriptor p0, CallableMemberDescriptor p1);
}
