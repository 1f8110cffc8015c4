/*
 * Filters column attributes against an EntityWriter: a column is dropped if it is a foreign-key
 * association, is indexed while writer.e() is true, is lazy but neither unique nor an association,
 * or is read-only.
 */
package app.support;

import io.requery.sql.EntityWriter;

public final class EntityFilter implements EntityPredicate {
    public final EntityWriter writer;

    // Accepts only attributes that are neither excluded by key, index or laziness rules nor read-only.
    @Override
    public final boolean test(Object obj) {
        ColumnAttributes columnAttributes = (ColumnAttributes) obj;
        int lazyAssociation = 0;
        int foreignKeyAssociation = (!columnAttributes.isForeignKey() || !columnAttributes.isAssociation()) ? 0 : 1;
        // Being indexed excludes a column only when writer.e() also returns true, so an indexed
        // column still passes while e() is false.
        int indexed = (!columnAttributes.isIndexed() || !this.writer.e()) ? 0 : 1;
        if (columnAttributes.isLazy() && !columnAttributes.isUnique() && !columnAttributes.isAssociation()) {
            lazyAssociation = 1;
        }
        boolean isReadOnly = columnAttributes.isReadOnly();
        if (foreignKeyAssociation == 0 && indexed == 0 && lazyAssociation == 0 && !isReadOnly) {
            return true;
        }
        return false;
    }

    public EntityFilter(EntityWriter entityWriter) {
        this.writer = entityWriter;
    }
}
