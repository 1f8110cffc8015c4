/*
 * Immutable attribute made of a name, a value and an AttributeType. equals and hashCode both use
 * all three fields.
 */
package app.support;

import com.moengage.core.internal.model.AttributeType;

public final class UserAttribute {

    public final String name;
    public final Object value;
    public final AttributeType attributeType;

    public UserAttribute(String name, Object value,
            AttributeType attributeType) {
        // Each argument goes through NullChecks.checkParameter before it is stored.
        NullChecks.checkParameter(name, "name");
        NullChecks.checkParameter(value, "value");
        NullChecks.checkParameter(attributeType, "attributeType");
        this.name = name;
        this.value = value;
        this.attributeType = attributeType;
    }

    @Override
    public final String toString() {
        return "Attribute(name=" + this.name + ", value=" + this.value + ", attributeType=" + this.attributeType + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAttribute)) {
            return false;
        }
        UserAttribute userAttribute = (UserAttribute) obj;
        if (!NullChecks.areEqual(this.name, userAttribute.name)) {
            return false;
        }
        if (!NullChecks.areEqual(this.value, userAttribute.value)) {
            return false;
        }
        // AttributeType is compared by reference.
        return this.attributeType == userAttribute.attributeType;
    }

    @Override
    public final int hashCode() {
        // Computed as (name * 31 + value) * 31 + type; hashes 1, 2 and 3 give 1026.
        return this.attributeType.hashCode() + ((this.value.hashCode() + (this.name.hashCode() * 31)) * 31);
    }
}
