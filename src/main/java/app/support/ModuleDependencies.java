/*
 * Holds a module's dependency lists and serves them through DescriptorSource: dependsOn as the
 * declared descriptors, directExpectedBy as the inherited descriptors, and friends as the
 * descriptor set.
 */
package app.support;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.c;

public final class ModuleDependencies implements DescriptorSource {
    public final List<c> dependsOn;
    public final Set<c> friends;
    public final List<c> directExpectedBy;

    /**
     * allExpectedByDependencies is null-checked but not stored, so only three lists are kept.
     * dependsOn and friends are not null-checked.
     */
    public ModuleDependencies(List dependsOn, EmptySet friends, EmptyList directExpectedBy, EmptySet allExpectedByDependencies) {
        Intrinsics.checkNotNullParameter(directExpectedBy, "directExpectedByDependencies");
        Intrinsics.checkNotNullParameter(allExpectedByDependencies, "allExpectedByDependencies");
        // The lists are stored by reference, so later changes by the caller show through the
        // getters.
        this.dependsOn = dependsOn;
        this.friends = friends;
        this.directExpectedBy = directExpectedBy;
    }

    @Override
    public final List<c> getDeclaredDescriptors() {
        return this.dependsOn;
    }

    @Override
    public final List<c> getInheritedDescriptors() {
        return this.directExpectedBy;
    }

    @Override
    public final Set<c> getDescriptorSet() {
        return this.friends;
    }
}
