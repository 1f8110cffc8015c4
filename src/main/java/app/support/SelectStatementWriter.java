/*
 * Writes the head of a SELECT statement through the query builder: the SELECT keyword, then
 * DISTINCT when the statement asks for it, then the selected columns or "*", and finally FROM
 * followed by the tables from the query context. The writer passed in must be a QueryContext.
 */
package app.support;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.Set;

public final class SelectStatementWriter implements StatementWriter {
    @Override
    public final void write(SqlWriter sqlWriter, Object obj) {
        SelectQuery statement = (SelectQuery) obj;
        QueryContext queryContext = (QueryContext) sqlWriter;
        QueryBuilder builder = queryContext.queryBuilder;
        builder.j(Keyword.SELECT);
        if (statement.isDistinct()) {
            builder.j(Keyword.DISTINCT);
        }
        Set selection = statement.getSelection();
        // A null or empty selection is written as "*".
        if (selection == null || selection.isEmpty()) {
            builder.b("*", false);
        } else {
            int i = 0;
            for (Object item : selection) {
                // builder.e() is called between columns, that is, before each column except the
                // first.
                if (i > 0) {
                    builder.e();
                }
                queryContext.appendColumn((ExpressionColumn) item);
                i++;
            }
        }
        builder.j(Keyword.FROM);
        queryContext.appendTables();
    }
}
