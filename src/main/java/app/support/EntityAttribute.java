/*
 * A requery attribute whose constructor fills the inherited name, value type and primitive kind,
 * and whose cascade actions come from a varargs setter.
 */
package app.support;

import io.requery.CascadeAction;
import io.requery.meta.PrimitiveKind;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;

public class EntityAttribute<T, V> extends ColumnAttribute<T, V> {
    public EntityAttribute(Class type, String attributeName){
        name = attributeName;
        valueType = Objects.requireNonNull(type);
        primitiveKind = PrimitiveKind.fromClass(valueType);
    }

    /**
     * EnumSet.copyOf on a list throws for an empty argument list; duplicates collapse into one
     * entry.
     */
    public final void setCascadeActions(CascadeAction...actions) {
        cascadeActions = EnumSet.copyOf(Arrays.asList(actions));
    }
}
