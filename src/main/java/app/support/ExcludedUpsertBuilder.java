/*
 * Writes one column of an upsert assignment as the column's attribute followed by "= EXCLUDED."
 * and its name, e.g. "= EXCLUDED.price" for a column named price; the value must be an
 * ExpressionColumn or the cast throws.
 */
package app.support;

public final class ExcludedUpsertBuilder implements io.requery.sql.QueryBuilder.Appender {
    @Override // io.requery.sql.QueryBuilder.Appender
    public final void append(io.requery.sql.QueryBuilder builder, Object column) {
        ExpressionColumn expressionColumn = (ExpressionColumn) column;
        builder.attribute((QueryExpression) expressionColumn);
        StringBuilder sb = new StringBuilder();
        sb.append("= EXCLUDED.");
        String name = expressionColumn.getName();
        sb.append(name);
        builder.append(sb.toString(), false);
    }
}
