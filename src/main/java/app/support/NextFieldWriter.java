/*
 * Query appender that passes o, cast to a column expression, to aliasAttribute under the alias
 * "next".
 */
package app.support;

public final class NextFieldWriter implements io.requery.sql.QueryBuilder.Appender {
    @Override
    public final void append(io.requery.sql.QueryBuilder kVar, Object o) {
        kVar.aliasAttribute("next", (Expression) (ColumnExpression) o);
    }
}
