/*
 * Sets up a SQL dialect. It maps a rand function to RandomFloatType, returns a fixed column cache,
 * and supplies the statement writers. The upsert writer turns a map of columns to values into
 * INSERT INTO table (columns) VALUES (bound values) ON DUPLICATE KEY UPDATE assignments. Each list
 * is built from the same key set in the map's iteration order.
 */
package app.support;

import app.support.ij0;

import io.requery.sql.Keyword;

import java.util.Map;

public final class RandomDataModel extends BaseAnalyzer {
    public final AutoIncrementColumn typeCache = new AutoIncrementColumn(2);

    @Override
    public final ColumnDefinition getCache() {
        return this.typeCache;
    }

    @Override
    public final void registerTypes(TypeMapping mappings) {
        SqlFunction.Name rand = new SqlFunction.Name("rand", false);
        ((BaseTypeAdapterFactory) mappings).addFunction(rand, RandomFloatType.class);
    }

    @Override
    public final StatementWriter getReader() {
        return new BaseClauseWriter();
    }

    @Override
    public final StatementWriter<Map<ExpressionColumn<?>, Object>> getWriter() {
        return new UpsertWriter();
    }

    public static final class UpsertWriter implements StatementWriter {
        @Override
        public final void write(SqlWriter sqlWriter, Object o) {
            // The key set is walked three times. Each column lines up with its bound value because
            // the map does not change between the walks.
            Map map = (Map) o;
            // Output goes through the query builder held by the SqlWriter, so any SqlWriter of
            // another class fails this cast.
            io.requery.sql.QueryBuilder builder = ((ij0) sqlWriter).g;
            builder.keyword(Keyword.INSERT, Keyword.INTO);
            builder.tableNames(map.keySet());
            builder.openParenthesis();
            builder.commaSeparatedExpressions(map.keySet());
            builder.closeParenthesis();
            builder.space();
            builder.keyword(Keyword.VALUES);
            builder.openParenthesis();
            // The binding writer gets both the writer and the map, so it can emit one value for
            // each column.
            builder.commaSeparated(map.keySet(), new BindingWriter(sqlWriter, map));
            builder.closeParenthesis();
            builder.space();
            builder.keyword(Keyword.ON, Keyword.DUPLICATE, Keyword.KEY, Keyword.UPDATE);
            builder.commaSeparated(map.keySet(), new UpdateValueAppender());
        }
    }
}
