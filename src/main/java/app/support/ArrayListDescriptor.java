/*
 * Describes a serializable ArrayList whose elements follow the given element descriptor and
 * reports the Kotlin ArrayList type name. All other descriptor behaviour is inherited from
 * ListDescriptorBase.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ArrayListDescriptor extends ListDescriptorBase {
    public ArrayListDescriptor(@NotNull SerialDescriptor elementDesc) {
        super(elementDesc);
        Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
    }

    @Override
    public String getSerialTypeName() {
        return "kotlin.collections.ArrayList";
    }
}
