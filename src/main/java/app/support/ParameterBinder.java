/*
 * Appender that lets requery build parameterised SQL. For each column it passes the column and its
 * typeMap entry to the writer's value binder.
 */
package app.support;

import java.util.Map;

import io.requery.sql.QueryBuilder;

// Writes a "?" placeholder for each column and binds the column's value to it.
public final class ParameterBinder implements QueryBuilder.Appender<ExpressionColumn> {

    public final SqlWriter entityStore;
    public final Map<ExpressionColumn, Integer> typeMap;

    public ParameterBinder(SqlWriter entityStore, Map<ExpressionColumn, Integer> typeMap) {
        this.entityStore = entityStore;
        this.typeMap = typeMap;
    }

    @Override
    public final void append(QueryBuilder op, ExpressionColumn attribute) {
        // The cast requires entityStore to be a DefaultSqlWriter. A column with no typeMap entry
        // is bound with a null type.
        op.append("?", false);
        ((DefaultSqlWriter) entityStore).valueBinder.bind(attribute, typeMap.get(attribute));
    }
}
