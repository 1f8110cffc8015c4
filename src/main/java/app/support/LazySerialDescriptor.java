/*
 * SerialDescriptor that puts off building the real descriptor until it is first needed, then
 * forwards name, kind and element queries to it. The provider function runs on the first call to
 * any forwarding method, not at construction. Its result is kept for every later call.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {

    public final Function0 descriptorProvider;
    public final LazyValue descriptor;

    public LazySerialDescriptor(Function0 descriptorProvider) {
        this.descriptorProvider = descriptorProvider;
        // This only wraps the provider, and nothing is invoked yet.
        this.descriptor = kotlin.LazyKt.lazy(descriptorProvider);
    }

    public final SerialDescriptor getDescriptor() {
        // The provider's result must be a SerialDescriptor, or this cast throws ClassCastException
        // on first use.
        return (SerialDescriptor) descriptor.getValue();
    }

    @Override
    public final boolean isNullable() {
        // Reports non-nullable regardless of the wrapped descriptor, and answers without
        // triggering the provider.
        return false;
    }

    @Override
    public final String getSerialName() {
        return getDescriptor().getSerialName();
    }

    @Override
    public final SerialKind getKind() {
        return getDescriptor().getKind();
    }

    @Override
    public final int getElementsCount() {
        return getDescriptor().getElementsCount();
    }

    @Override
    public final String getElementName(int index) {
        return getDescriptor().getElementName(index);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        return getDescriptor().getElementDescriptor(index);
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getDescriptor().getElementIndex(name);
    }
}
