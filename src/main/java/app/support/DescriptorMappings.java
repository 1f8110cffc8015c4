/*
 * Translates serialized member metadata enums into descriptor values: protobuf visibilities become
 * shared visibility constants and protobuf member kinds become callable member kinds. Both methods
 * keep no state and map null or unlisted input to a default instead of failing.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$MemberKind;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Visibility;

public final class DescriptorMappings {
    /**
     * Each branch reads a constant and passes it through a non-null check labelled with the
     * constant's name before returning it, so every path returns one of the shared visibility
     * instances.
     */
    public static final DelegatingSource toDescriptorVisibility(ProtoBuf$Visibility toDescriptorVisibility) {
        DelegatingSource delegatingSource;
        // A missing visibility falls back to private.
        if (toDescriptorVisibility == null) {
            delegatingSource = VisibilityValues.PRIVATE;
            Intrinsics.checkNotNullExpressionValue(delegatingSource, "PRIVATE");
            return delegatingSource;
        }
        switch (toDescriptorVisibility) {
            case INTERNAL:
                delegatingSource = VisibilityValues.INTERNAL;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "INTERNAL");
                break;
            case PRIVATE:
                delegatingSource = VisibilityValues.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "PRIVATE");
                break;
            case PRIVATE_TO_THIS:
                delegatingSource = VisibilityValues.PRIVATE_TO_THIS;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "PRIVATE_TO_THIS");
                break;
            case PROTECTED:
                delegatingSource = VisibilityValues.PROTECTED;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "PROTECTED");
                break;
            case PUBLIC:
                delegatingSource = VisibilityValues.PUBLIC;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "PUBLIC");
                break;
            case LOCAL:
                delegatingSource = VisibilityValues.LOCAL;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "LOCAL");
                break;
            // Any enum value not listed above also maps to private, the same as the null case.
            default:
                delegatingSource = VisibilityValues.PRIVATE;
                Intrinsics.checkNotNullExpressionValue(delegatingSource, "PRIVATE");
                break;
        }
        return delegatingSource;
    }

    /**
     * Checks each known kind in turn and falls through to DECLARATION for anything else. For
     * example, SYNTHESIZED passes the first three tests, fails the inverted test and returns
     * SYNTHESIZED, while null fails every equality test and returns DECLARATION.
     */
    public static final CallableMemberDescriptor.Kind toCallableKind(ProtoBuf$MemberKind toCallableKind) {
        if (toCallableKind == ProtoBuf$MemberKind.DECLARATION) {
            return CallableMemberDescriptor.Kind.DECLARATION;
        } else if (toCallableKind == ProtoBuf$MemberKind.FAKE_OVERRIDE) {
            return CallableMemberDescriptor.Kind.FAKE_OVERRIDE;
        } else if (toCallableKind == ProtoBuf$MemberKind.DELEGATION) {
            return CallableMemberDescriptor.Kind.DELEGATION;
        } else if (toCallableKind != ProtoBuf$MemberKind.SYNTHESIZED) {
            return CallableMemberDescriptor.Kind.DECLARATION;
        } else {
            return CallableMemberDescriptor.Kind.SYNTHESIZED;
        }
    }
}
