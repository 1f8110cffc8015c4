/*
 * Appends one Map.Entry to a query: the key, cast to ExpressionColumn, and the value go to
 * appendValue on the target, which is cast to QueryContext.
 */
package app.support;

import java.util.Map;

import io.requery.sql.QueryBuilder;

public final class MapEntryAdapter implements QueryBuilder.Appender {
    public final SqlWriter entryTarget;

    public MapEntryAdapter(SqlWriter target) {
        this.entryTarget = target;
    }

    @Override
    public final void append(QueryBuilder queryBuilder, Object o) {
        Map.Entry entry = (Map.Entry) o;
        ((QueryContext) this.entryTarget).appendValue((ExpressionColumn) entry.getKey(), entry.getValue());
    }
}
