// Stand-in for MoEngage core internals (not served): the attribute type of a value.
package app.support;

import com.moengage.core.internal.model.AttributeType;

public final class AttributeTypeResolver {
    private AttributeTypeResolver() {
    }

    public static AttributeType typeOf(Object value) {
        return AttributeType.GENERAL;
    }
}
