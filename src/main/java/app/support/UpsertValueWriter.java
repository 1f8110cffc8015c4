package app.support;

// Writes each column as "val.<column>".
public final class UpsertValueWriter implements io.requery.sql.k.b {
    @Override
    public final void a(io.requery.sql.k kVar, Object obj) {
        // Assumes every column is an attribute; other expression types throw ClassCastException.
        kVar.a("val", (ColumnAttributes) (ExpressionColumn) obj);
    }
}
