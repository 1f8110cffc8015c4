/*
 * Receives override-resolution callbacks for Kotlin descriptors and records the results. Each fake
 * override is added to the shared collected set after a callback that forwards descriptors to the
 * conflict handler has been passed to OverridingUtil.r. Conflicts are ignored, and overridden
 * descriptors are handed to the member's y0.
 */
package app.support;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import org.jetbrains.annotations.NotNull;

public final class OverrideCollector extends MemberOverrideChecker {
    public final ConflictHandler conflictHandler;
    @NotNull
    public final Set collected;
    public final boolean skipFakeOverrides;

    @Override
    public final void addFakeOverride(@NotNull CallableMemberDescriptor fakeOverride) {
        OverridingUtil.r(fakeOverride, new Callback2() {
            @Override
            public final Object invoke(Object value) {
                CallableMemberDescriptor descriptor = (CallableMemberDescriptor) value;
                // Each descriptor this callback receives goes to the conflict handler; Unit is
                // returned because the callback needs a value.
                OverrideCollector.this.conflictHandler.handle(descriptor);
                return Unit.INSTANCE;
            }
        });
        this.collected.add(fakeOverride);
    }

    // Conflicts are not reported.
    @Override
    public final void conflict(@NotNull CallableMemberDescriptor fromSuper, @NotNull CallableMemberDescriptor fromCurrent) {
    }

    @Override
    public final void setOverriddenDescriptors(@NotNull CallableMemberDescriptor member, Collection<? extends CallableMemberDescriptor> overridden) {
        // With skipFakeOverrides set, only members of kind FAKE_OVERRIDE reach y0; without it,
        // every member does.
        if (this.skipFakeOverrides) {
            if (member.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                return;
            }
        }
        member.y0(overridden);
    }

    /**
     * The caller's set is kept by reference, so the fake overrides added here are visible to the
     * caller in insertion order, with duplicates dropped.
     */
    public OverrideCollector(ConflictHandler conflictHandler, LinkedHashSet collected, boolean skipFakeOverrides) {
        super();
        this.conflictHandler = conflictHandler;
        this.collected = collected;
        this.skipFakeOverrides = skipFakeOverrides;
    }
}
