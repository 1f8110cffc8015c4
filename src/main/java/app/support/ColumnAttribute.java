/*
 * Holds the mapping metadata of one entity attribute in public mutable fields and exposes it
 * through the attribute interface getters. Most getters return a single field unchanged. Getter
 * names and field names do not always match, so the field comments below say which getter reads
 * each field. equals and hashCode both use the name, the value type and the entity type. toString
 * puts the entity type name in front of the attribute name when an entity type is set.
 */
package app.support;

import io.requery.util.function.Supplier;
import io.requery.Converter;
import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.meta.PrimitiveKind;
import io.requery.proxy.PropertyState;
import io.requery.query.ExpressionType;
import io.requery.query.Order;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public abstract class ColumnAttribute<T, V> extends ColumnExpression<V>
    implements Converter4<T, V>, ResultCallback3<T> {

    public boolean indexed;
    /**
     * getLength reads this field only when no converter is set.
     */
    public Integer length;
    public String name;
    public Order order;
    /**
     * Returned by getElementClass.
     */
    public Class<?> declaringType;
    public boolean nullable;
    /**
     * Returned by getTableName.
     */
    public String mappedName;
    public Supplier<ColumnAttributes> referenceAttributes;
    public boolean isKey;
    public PrimitiveKind primitiveKind;
    /**
     * Returned by getCollation.
     */
    public String columnName;
    /**
     * Returned by isIdentity.
     */
    public boolean isUnique;
    /**
     * Returned by getConverter.
     */
    public Property2<T, V> foreignKey;
    public Class<V> valueType;
    public boolean isForeign;
    public Property2<T, PropertyState> propertyState;
    /**
     * Returned by isGenerated.
     */
    public boolean isSelect;
    public Converter<V, ?> converter;
    public String defaultValue;
    public CollectionInstantiator generator;
    /**
     * Returned by getBoxedType.
     */
    public Class<?> converterType;
    /**
     * Returned by isAssociation.
     */
    public boolean isVersion;
    /**
     * Returned by isVersion.
     */
    public boolean isReadOnlyKey;
    public boolean isReadOnly;
    /**
     * Set through setEntityType, and used by equals, hashCode and toString.
     */
    public EntityType<T> entityType;
    /**
     * May be null; getCascadeActions then returns an empty set instead.
     */
    public Set<CascadeAction> cascadeActions;
    /**
     * Any non-null value makes isLazy return true.
     */
    public Cardinality cardinality;
    /**
     * Returned by getForeignMapper.
     */
    public Property2<?, V> referencedKey;
    /**
     * Returned by getSupportedStates.
     */
    public Set<String> tags;
    public ReferentialAction deleteAction;
    public ReferentialAction updateAction;
    /**
     * Returned by getReverseAttributes.
     */
    public Supplier<ColumnAttributes> deleteAttributes;
    /**
     * Returned by getInverseAttributes.
     */
    public Supplier<ColumnAttributes> cascadeAttributes;

    @Override
    public final String getTableName() {
        return mappedName;
    }

    @Override
    public final boolean isNullable() {
        return nullable;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public final String getCollation() {
        return columnName;
    }

    /**
     * When a converter is set, its persisted size is returned in place of the length field, even
     * if that size is null.
     */
    @Override
    public final Integer getLength() {
        if (converter != null) {
            return converter.getPersistedSize();
        } else {
            return length;
        }
    }

    @Override
    public final Order getSortOrder() {
        return order;
    }

    @Override
    public final boolean isIndexed() {
        return indexed;
    }

    @Override
    public final boolean isAssociation() {
        return isVersion;
    }

    @Override
    public final boolean isForeignKey() {
        return isForeign;
    }

    @Override
    public final boolean isIdentity() {
        return isUnique;
    }

    @Override
    public final boolean isKey() {
        return isKey;
    }

    @Override
    public final Property2<T, V> getConverter() {
        return foreignKey;
    }

    @Override
    public final PrimitiveKind getPrimitiveKind() {
        return primitiveKind;
    }

    @Override
    public final Supplier<ColumnAttributes> getReferencedAttributes() {
        return referenceAttributes;
    }

    @Override
    public final Class<?> getElementClass() {
        return declaringType;
    }

    @Override
    public final ReferentialAction getDeleteAction() {
        return deleteAction;
    }

    @Override
    public final ReferentialAction getUpdateAction() {
        return updateAction;
    }

    @Override
    public final Supplier<ColumnAttributes> getReverseAttributes() {
        return deleteAttributes;
    }

    @Override
    public final Supplier<ColumnAttributes> getInverseAttributes() {
        return cascadeAttributes;
    }

    @Override
    public final boolean isLazy() {
        return cardinality != null;
    }

    @Override
    public final Cardinality getCardinality() {
        return cardinality;
    }

    @Override
    public final Property2<?, V> getForeignMapper() {
        return referencedKey;
    }

    @Override
    public final boolean isGenerated() {
        return isSelect;
    }

    @Override
    public final Class<?> getBoxedType() {
        return converterType;
    }

    @Override
    public final Class<V> getValueType() {
        return valueType;
    }

    @Override
    public final Converter<V, ?> getMapper() {
        return converter;
    }

    @Override
    public final Set<String> getSupportedStates() {
        return tags;
    }

    @Override
    public final Property2<T, PropertyState> getPropertyStateAccessor() {
        return propertyState;
    }

    @Override
    public final CollectionInstantiator getCollectionGenerator() {
        return generator;
    }

    @Override
    public final EntityType<T> getEntityType() {
        return entityType;
    }

    @Override
    public final boolean isVersion() {
        return isReadOnlyKey;
    }

    @Override
    public final boolean isReadOnly() {
        return isReadOnly;
    }

    @Override
    public final ExpressionType getExpressionType() {
        return ExpressionType.ATTRIBUTE;
    }

    @Override
    public final Set<CascadeAction> getCascadeActions() {
        Set<CascadeAction> actions = cascadeActions;
        return actions == null ? Collections.<CascadeAction>emptySet() : actions;
    }

    @Override
    public final void setEntityType(EntityType<T> type) {
        entityType = type;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any ColumnAttributes implementation counts as equal when its name, value type and entity
        // type each match under Intrinsics.areEqual. Any other object type gives false.
        if (obj instanceof ColumnAttributes) {
            ColumnAttributes attribute = (ColumnAttributes) obj;
            return Intrinsics.areEqual(name, attribute.getName()) &&
                Intrinsics.areEqual(valueType, attribute.getValueType()) &&
                Intrinsics.areEqual(entityType, attribute.getEntityType());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal attributes get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{name, valueType, entityType});
    }

    @Override
    public final String toString() {
        // Without an entity type the bare name is returned, for example "id"; with one the result
        // looks like "Person.id".
        if (entityType == null) {
            return name;
        }
        return entityType.getName() + '.' + name;
    }
}
