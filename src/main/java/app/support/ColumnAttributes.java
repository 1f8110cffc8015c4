/*
 * Describes one persistent attribute of an entity type T whose values have type V, as read through
 * requery meta types. It covers the column name, type and length, the nullable, unique, key, index
 * and version flags, foreign-key links and their referential actions, cascade actions, a
 * converter, a default value and a sort order.
 */
package app.support;

import io.requery.util.function.Supplier;
import io.requery.Converter;
import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.PrimitiveKind;
import io.requery.proxy.PropertyState;
import io.requery.query.Order;

import java.util.Set;

public interface ColumnAttributes<T, V> {

    String getName();

    Type getType();

    Class<V> getClassType();

    Cardinality getCardinality();

    /**
     * Returns a boxed Integer, so implementations may return null here.
     */
    Integer getLength();

    boolean isForeignKey();

    boolean isLazy();

    Attribute2<?, V> getForeignMapper();

    Attribute2<T, V> getMapper();

    Attribute2<T, PropertyState> getStateAccessor();

    /**
     * These three related attributes are handed out through Supplier rather than as direct
     * values.
     */
    Supplier<ColumnAttributes> getReverseAttributes();

    Supplier<ColumnAttributes> getReferencedAttributes();

    Supplier<ColumnAttributes> getInverseAttributes();

    ReferentialAction getDeleteAction();

    ReferentialAction getUpdateAction();

    Class<?> getElementClass();

    Class<?> getBoxedType();

    EntityType<T> getEntityType();

    PrimitiveKind getPrimitiveKind();

    /**
     * The converter's second type is left open, so callers cannot know the stored form from this
     * interface alone.
     */
    Converter<V, ?> getConverter();

    String getDefaultValue();

    String getCollation();

    String getTableName();

    boolean isReadOnly();

    boolean isNullable();

    boolean isUnique();

    boolean isGenerated();

    boolean isAssociation();

    boolean isIndexed();

    boolean isKey();

    boolean isVersion();

    Order getSortOrder();

    Set<CascadeAction> getCascadeActions();

    Set<String> getSupportedStates();

}
