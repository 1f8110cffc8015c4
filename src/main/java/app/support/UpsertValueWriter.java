/*
 * Supplies the INSERT VALUES entries of the upsert, so inserted rows copy from the val source row.
 */
package app.support;

// Writes each column as "val.<column>".
public final class UpsertValueWriter implements io.requery.sql.QueryBuilder.Appender {
    @Override
    public final void append(io.requery.sql.QueryBuilder kVar, Object obj) {
        kVar.aliasAttribute("val", (ColumnAttributes) (ExpressionColumn) obj);
    }
}
