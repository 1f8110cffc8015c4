package app.support;

/**
 * Writes the value under the name "next"; `o` must be a ColumnExpression.
 */
public final class NextFieldWriter implements io.requery.sql.k.b {
    @Override
    public final void a(io.requery.sql.k kVar, Object o) {
        kVar.a("next", (Expression) (ColumnExpression) o);
    }
}
