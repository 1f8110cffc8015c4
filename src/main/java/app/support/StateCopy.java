/*
 * Attribute that starts as a field-by-field copy of an EntityAttribute, taking over its keys,
 * flags, converter, cascade and delete settings, and its naming.
 */
package app.support;

public final class StateCopy<T, V> extends ColumnAttribute<T, V> {
    public StateCopy(EntityAttribute<T, V> source) {
        super();
        // Object fields are assigned by reference, so the copy and the source point at the same
        // objects.
        this.referencedKey = source.referencedKey;
        this.cardinality = source.cardinality;
        // cascadeActions and length come through getters, while every other value is read straight
        // from the source's fields.
        this.cascadeActions = source.getCascadeActions();
        this.valueType = source.valueType;
        this.columnName = source.columnName;
        this.converter = source.converter;
        this.defaultValue = source.defaultValue;
        this.mappedName = source.mappedName;
        this.updateAction = source.updateAction;
        this.converterType = source.converterType;
        this.tags = source.tags;
        this.generator = source.generator;
        this.isKey = source.isKey;
        this.isForeign = source.isForeign;
        this.isUnique = source.isUnique;
        this.isVersion = source.isVersion;
        this.isSelect = source.isSelect;
        this.isReadOnlyKey = source.isReadOnlyKey;
        this.isReadOnly = source.isReadOnly;
        this.nullable = source.nullable;
        this.indexed = source.indexed;
        this.length = source.getLength();
        this.referenceAttributes = source.referenceAttributes;
        this.name = source.name;
        this.cascadeAttributes = source.cascadeAttributes;
        this.order = source.order;
        this.primitiveKind = source.primitiveKind;
        this.foreignKey = source.foreignKey;
        this.propertyState = source.propertyState;
        this.deleteAttributes = source.deleteAttributes;
        this.declaringType = source.declaringType;
        this.deleteAction = source.deleteAction;
    }
}
