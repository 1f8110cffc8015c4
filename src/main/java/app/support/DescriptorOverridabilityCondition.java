/*
 * Extra overridability rule for property pairs. Two properties with the same name are overridable
 * when ViewFinder2.isSpecialProperty holds for both, incompatible when it holds for exactly one,
 * and otherwise the rule gives UNKNOWN.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;

public final class DescriptorOverridabilityCondition implements ExternalOverridabilityCondition {
    @Override
    public ExternalOverridabilityCondition.Contract a() {
        return ExternalOverridabilityCondition.Contract.BOTH;
    }

    @Override
    public ExternalOverridabilityCondition.Result b(CallableDescriptor superDescriptor, CallableDescriptor subDescriptor, ClassInfo classInfo) {
        Intrinsics.checkNotNullParameter(superDescriptor, "superDescriptor");
        Intrinsics.checkNotNullParameter(subDescriptor, "subDescriptor");
        // Non-property descriptors, and pairs mixing a property with a non-property, skip straight
        // to UNKNOWN.
        if ((subDescriptor instanceof PropertyDescriptor) && (superDescriptor instanceof PropertyDescriptor)) {
            PropertyDescriptor propertyDescriptor = (PropertyDescriptor) subDescriptor;
            Name name = propertyDescriptor.getName();
            PropertyDescriptor superProperty = (PropertyDescriptor) superDescriptor;
            // Different names mean this rule does not apply, so it leaves the decision open with
            // UNKNOWN.
            if (!Intrinsics.areEqual(name, superProperty.getName())) {
                return ExternalOverridabilityCondition.Result.UNKNOWN;
            }
            if (ViewFinder2.isSpecialProperty(propertyDescriptor) && ViewFinder2.isSpecialProperty(superProperty)) {
                return ExternalOverridabilityCondition.Result.OVERRIDABLE;
            }
            // Reached only when at most one side is special. If exactly one is, the pair is
            // INCOMPATIBLE; when neither is, control falls through to UNKNOWN.
            if (ViewFinder2.isSpecialProperty(propertyDescriptor) || ViewFinder2.isSpecialProperty(superProperty)) {
                return ExternalOverridabilityCondition.Result.INCOMPATIBLE;
            }
        }
        return ExternalOverridabilityCondition.Result.UNKNOWN;
    }
}
