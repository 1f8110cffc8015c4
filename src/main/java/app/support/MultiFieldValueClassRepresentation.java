/*
 * Layout of a value class backed by several named properties. It keeps the ordered name-to-type
 * list and a map built from it, and rejects input in which two entries share a name. toString
 * prints the list in its original order.
 */
package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MultiFieldValueClassRepresentation<Type extends ExpandableType> extends ValueClassLayout<Type> {
    public final Map<PropertyName, Type> propertyTypes;
    public final List<Pair<PropertyName, Type>> underlyingProperties;

    public MultiFieldValueClassRepresentation(ArrayList<Pair<PropertyName, Type>> underlyingPropertyNamesToTypes) {
        this.underlyingProperties = underlyingPropertyNamesToTypes;
        // A repeated name collapses into one map entry, so a smaller map means duplicates; for
        // example, three pairs with two named x give a map of size 2 and the constructor throws.
        Map<PropertyName, Type> propertyTypes = MapsKt.toMap(underlyingPropertyNamesToTypes);
        boolean namesUnique = false;
        if (propertyTypes.size() == underlyingPropertyNamesToTypes.size()) {
            namesUnique = true;
        }

        if (namesUnique) {
            // The map is assigned only after the check passes, so no instance exists with
            // duplicate names.
            this.propertyTypes = propertyTypes;
        } else {
            throw new IllegalArgumentException("Some properties have the same names".toString());
        }
    }

    @Override
    public final List<Pair<PropertyName, Type>> getUnderlyingProperties() {
        return this.underlyingProperties;
    }

    @Override
    public final String toString() {
        StringBuilder stringObject =
                AppUtils2.startStringBuilder("MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=");
        return LandscapeImageMapper.appendList(stringObject, underlyingProperties, ')').toString();
    }

}
