/*
 * Descriptor built on an element descriptor, whose g override returns the
 * kotlin.collections.HashSet name.
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashSetDescriptor extends re2 {
    public HashSetDescriptor(SerialDescriptor elementDesc) {
        super(elementDesc);
    }

    @Override  // adb.re2
    public final String g() {
        return "kotlin.collections.HashSet";
    }
}
