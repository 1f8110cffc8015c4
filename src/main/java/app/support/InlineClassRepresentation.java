/*
 * Describes an inline class by its single underlying property, a non-null name and a non-null
 * type. toPairs returns that one pair in a list, and toString shows both values.
 */
package app.support;

import java.util.List;

import kotlin.Pair;

public final class InlineClassRepresentation<Type extends ExpandableType> extends ValueClassRepresentation<Type> {

    public final Name underlyingPropertyName;
    public final Type underlyingType;

    public InlineClassRepresentation(Name underlyingPropertyName, Type underlyingType) {
        Intrinsics.checkNotNullParameter(underlyingPropertyName, "underlyingPropertyName");
        Intrinsics.checkNotNullParameter(underlyingType, "underlyingType");
        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public List<Pair<Name, Type>> toPairs() {
        // The list always holds exactly one pair, the property name with its type.
        return ObjectUtils.listOf(new Pair(this.underlyingPropertyName, this.underlyingType));
    }

    @Override
    public String toString() {
        return "InlineClassRepresentation(underlyingPropertyName=" + this.underlyingPropertyName + ", underlyingType=" + this.underlyingType + ')';
    }
}
