/*
 * Supplies SQLite-specific settings for a requery SQL generator: an autoincrement identifier
 * column, long mappings declared as INTEGER, a date('now') alias for the current-date function,
 * and a map writer that emits an upsert. The upsert writer turns a map of columns to values into
 * INSERT OR REPLACE INTO a table, fed by a SELECT from a one-row derived table aliased next. That
 * table is left-joined to the table's existing rows, aliased prev, on the key attribute.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public final class SqliteTypeMapping2 extends BaseAnalyzer {

    public final AutoIncrementColumn autoIncrementIdentifier;

    public static final class LongMapping extends NullableColumnReader implements LongTypeHandler {

        public LongMapping(Class<Long> cls) {
            super(cls, 4);
        }

        @Override
        public Object getSqlType() {
            // Long columns are declared with the INTEGER keyword.
            return Keyword.INTEGER;
        }

        @Override
        public void writeValue(PreparedStatement statement, int index, long value) throws SQLException {
            // Values are bound with setLong and read with getLong, whether the field is long or
            // Long.
            statement.setLong(index, value);
        }

        @Override
        public Object readValue2(ResultSet results, int column) throws SQLException {
            return results.getLong(column);
        }

        @Override
        public long readValue(ResultSet results, int column) throws SQLException {
            return results.getLong(column);
        }
    }

    public SqliteTypeMapping2() {
        this.autoIncrementIdentifier = new AutoIncrementColumn("autoincrement");
    }

    @Override
    public GeneratedColumnDefinition getIdentifier() {
        return this.autoIncrementIdentifier;
    }

    @Override
    public void register(Marker23 registry) {
        TypeMapping mapping = (TypeMapping) registry;
        // Replacing the mappings for both the primitive and the boxed type makes either field kind
        // use LongMapping.
        mapping.replaceType(Long.TYPE, new LongMapping(Long.TYPE));
        mapping.replaceType(Long.class, new LongMapping(Long.class));
        // Ties CurrentDateFunction to the SQLite expression date('now').
        mapping.aliasFunction(new ConfigDescriptor.ConfigOption("date('now')", true), CurrentDateFunction.class);
    }

    @Override
    public StatementWriter createWriter() {
        return new RandomSourceFactory();
    }

    @Override
    public StatementWriter<Map<ExpressionColumn<?>, Object>> createMapWriter() {
        return new UpsertStatementWriter();
    }

    public static final class UpsertStatementWriter implements StatementWriter {
        @Override
        public void write(SqlWriter y, Object expression) {
            Map clause = (Map) expression;
            io.requery.sql.QueryBuilder query = ((QueryContext) y).queryBuilder;
            // The entity comes from the first key, so the map must be non-empty, or next() throws
            // NoSuchElementException; the table name used later is taken from this one entity.
            EntityType entity = ((ColV3) clause.keySet().iterator().next()).getEntityType();

            // First part: INSERT OR REPLACE INTO the tables, then the column list in parentheses,
            // written through CascadeGuardHook.
            query.keyword(new Keyword[]{Keyword.INSERT, Keyword.OR, Keyword.REPLACE, Keyword.INTO});
            query.tableNames(clause.keySet());
            query.openParenthesis();
            query.commaSeparated(clause.keySet(), new CascadeGuardHook());
            query.closeParenthesis();
            query.space();

            // Second part selects the columns through NextFieldWriter from a derived table that
            // AliasWriter builds out of the query context and the map's values.
            query.keyword(new Keyword[]{Keyword.SELECT});
            query.commaSeparated(clause.keySet(), new NextFieldWriter());
            query.keyword(new Keyword[]{Keyword.FROM});
            query.openParenthesis();
            query.keyword(new Keyword[]{Keyword.SELECT});
            query.commaSeparated(clause.keySet(), new AliasWriter(y, clause));
            query.closeParenthesis();
            query.space();

            // Names the value row next, then left-joins a SELECT of the same columns from the
            // entity's table.
            query.keyword(new Keyword[]{Keyword.AS});
            query.append("next", false);
            query.space();
            query.keyword(new Keyword[]{Keyword.LEFT, Keyword.JOIN});
            query.openParenthesis();
            query.keyword(new Keyword[]{Keyword.SELECT});
            query.commaSeparatedExpressions(clause.keySet());
            query.keyword(new Keyword[]{Keyword.FROM});
            query.tableName(entity.getName());
            query.closeParenthesis();
            query.space();

            // Joins on prev's key equal to next's key, so a row with the same key in the table is
            // matched to the new values, and INSERT OR REPLACE replaces it.
            query.keyword(new Keyword[]{Keyword.AS});
            query.append("prev", false);
            query.space();
            query.keyword(new Keyword[]{Keyword.ON});
            query.aliasAttribute("prev", entity.getKeyAttribute());
            query.append(" = ", false);
            query.aliasAttribute("next", entity.getKeyAttribute());
        }

    }

}
