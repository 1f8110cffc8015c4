/*
 * Builds one new entity instance from the type's factory and fills it column by column as the
 * typed setters are called. Each setter takes the column's foreign mapper and writes the value
 * into the held instance; the property state argument is never used. Boolean, int and long go
 * through typed accessor casts, and the other types pass through the generic set, which boxes the
 * primitive.
 */
package app.support;

import io.requery.proxy.PropertyState;

public final class ModelFieldSetter implements EntityRecord {
    public final Object field;
    public final Object source;

    public ModelFieldSetter(EntityType entity) {
        // The factory runs once here, so every setter on this object writes into the same
        // instance.
        this.field = entity.getFactory().get();
        this.source = entity;
    }

    /**
     * The mapper must be a BooleanAccessor, or the cast throws ClassCastException. The same rule
     * holds for the int and long setters with their own accessor types.
     */
    @Override
    public final void setBoolean(ColumnAttributes columnAttributes, boolean z, PropertyState propertyState) {
        ((BooleanAccessor) columnAttributes.getForeignMapper()).setBoolean(this.field, z);
    }

    @Override
    public final void setByte(ColumnAttributes columnAttributes, byte b, PropertyState propertyState) {
        columnAttributes.getForeignMapper().set(this.field, b);
    }

    @Override
    public final void setDouble(ColumnAttributes columnAttributes, double d, PropertyState propertyState) {
        columnAttributes.getForeignMapper().set(this.field, d);
    }

    @Override
    public final void setFloat(ColumnAttributes columnAttributes, float f, PropertyState propertyState) {
        columnAttributes.getForeignMapper().set(this.field, f);
    }

    @Override
    public final void setInt(ColumnAttributes columnAttributes, int i, PropertyState propertyState) {
        ((IntPropertyAccessor) columnAttributes.getForeignMapper()).setInt(this.field, i);
    }

    @Override
    public final void setLong(ColumnAttributes columnAttributes, long j, PropertyState propertyState) {
        ((LongPropertyAccessor) columnAttributes.getForeignMapper()).setLong(this.field, j);
    }

    @Override
    public final void setObject(ColumnAttributes columnAttributes, Object obj, PropertyState propertyState) {
        columnAttributes.getForeignMapper().set(this.field, obj);
    }

    @Override
    public final void setShort(ColumnAttributes columnAttributes, short s, PropertyState propertyState) {
        columnAttributes.getForeignMapper().set(this.field, s);
    }
}
