/*
 * Requery platform mapping that supplies a type mapper, a default statement writer and a
 * MERGE-based upsert writer. MergeWriter takes a map from columns to values and finds the entity
 * from the map's first column. It uses that entity's key attributes as the KEY list, or all of its
 * attributes when it declares none, and writes the statement in the form given above the class.
 */
package app.support;

import io.requery.sql.Keyword;

import java.util.Map;
import java.util.Set;

public final class MergeSqlMapping extends BaseAnalyzer {
    /**
     * Created once with the mapping, and every getTypeMapper call returns this same instance.
     */
    public final AutoIncrementColumn typeMapper = new AutoIncrementColumn(2);

    // Writes an upsert as: MERGE INTO <table> (<columns>) KEY (<keys>) SELECT <values> FROM DUAL
    public static final class MergeWriter implements StatementWriter {

        @Override
        public void write(SqlWriter writer, Object value) {
            Map map = (Map) value;
            io.requery.sql.QueryBuilder property = ((QueryContext) writer).builder;

            // The entity is taken from the first key of the map, so an empty map throws
            // NoSuchElementException here.
            EntityType entityType = ((ColumnAttributes) map.keySet().iterator().next()).getEntityType();
            Set types = entityType.getKeyAttributes();
            // With no declared keys, every attribute becomes a KEY column, so the merge matches on
            // the whole row.
            if (types.isEmpty()) {
                types = entityType.getAttributes();
            }

            property.keyword(Keyword.MERGE);
            property.keyword(io.requery.sql.Keyword.INTO);
            property.tableNames(map.keySet());
            property.openParenthesis();
            property.commaSeparatedExpressions(map.keySet());
            property.closeParenthesis();
            property.space();
            property.keyword(Keyword.KEY);
            property.openParenthesis();
            property.commaSeparated(types, (qb, attribute) -> qb.attribute((io.requery.meta.Attribute) attribute));
            property.closeParenthesis();
            property.space();
            property.keyword(Keyword.SELECT);
            // Values are written by walking the same key set as the column list above, so each
            // value lines up with its column.
            property.commaSeparated(map.keySet(), new MappedValueWriter(writer, map));
            property.space();
            property.keyword(Keyword.FROM);
            // DUAL serves as a one-row source so that SELECT can supply literal values.
            property.append("DUAL", false);
        }
    }

    @Override
    public TypeMapper getTypeMapper() {
        return this.typeMapper;
    }

    @Override
    public StatementWriter getStatementFactory() {
        // Each call returns a new writer instead of a shared one.
        return new BaseClauseWriter();
    }

    @Override
    public StatementWriter<Map<ExpressionColumn<?>, Object>> getMergeWriterFactory() {
        return new MergeWriter();
    }
}
