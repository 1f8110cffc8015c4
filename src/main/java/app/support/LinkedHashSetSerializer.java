/*
 * Describes a serialized LinkedHashSet. The element descriptor goes to the list-style parent, and
 * only the serial name differs: "kotlin.collections.LinkedHashSet".
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashSetSerializer extends ElementListDescriptor {

    public LinkedHashSetSerializer(SerialDescriptor serialDescriptor) {

        super(serialDescriptor);

        RuntimeChecks.checkNotNullParameter(serialDescriptor, "elementDesc");

    }

    @Override
    public final String serialName() {

        return "kotlin.collections.LinkedHashSet";

    }

}
