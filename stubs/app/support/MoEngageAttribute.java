// Stand-in for MoEngage core internals (not served): a user attribute, its value and its type.
package app.support;

import com.moengage.core.internal.model.AttributeType;

public final class MoEngageAttribute {
    public final String name;
    public final Object value;
    public final AttributeType type;

    public MoEngageAttribute(String name, Object value, AttributeType type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }
}
