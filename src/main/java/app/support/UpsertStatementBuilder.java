/*
 * Renders a requery upsert for one entity type as a single MERGE statement. writeStatement finds
 * the entity type from the first attribute column in the value map and has appendValues emit the
 * bound values as a derived row named val. It then matches that row to the table on its keys and
 * writes the update and insert branches. Both methods walk the map's keys in the same order, so
 * columns, bound parameters and the val column list line up.
 */
package app.support;

import io.requery.query.ExpressionType;
import io.requery.sql.Keyword;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Writes an upsert as MERGE INTO ... USING (VALUES ...) AS val ON ... WHEN MATCHED / WHEN NOT MATCHED.
@SuppressWarnings("unchecked")
public class UpsertStatementBuilder implements StatementWriter<Map<ExpressionColumn<?>, Object>> {
    /**
     * For a map {id: 1, name: "a"} on a type keyed by id, the output is in outline MERGE INTO
     * table USING (VALUES (?, ?)) AS val (id, name) ON (table.id = val.id) WHEN MATCHED THEN
     * UPDATE SET name = val.name WHEN NOT MATCHED THEN INSERT (id, name) VALUES (val.id,
     * val.name).
     */
    @Override
    public void writeStatement(SqlWriter sqlWriter, Map<ExpressionColumn<?>, Object> map) {
        EntityType entityType;
        io.requery.sql.QueryBuilder sqBuilder = ((DefaultSqlWriter) sqlWriter).builder;
        Iterator<ExpressionColumn<?>> it = map.keySet().iterator();
        // Scans for the first column that is an entity attribute; only its declaring type is used,
        // and a map with no attribute columns ends in the IllegalStateException below.
        while (true) {
            if (it.hasNext()) {
                ExpressionColumn<?> next = it.next();
                if (next.getExpressionType() == ExpressionType.ATTRIBUTE) {
                    entityType = ((ColumnAttributes) next).getDeclaringType();
                    break;
                }
            } else {
                entityType = null;
                break;
            }
        }
        if (entityType != null) {
            sqBuilder.keyword(Keyword.MERGE);
            sqBuilder.keyword(Keyword.INTO);
            sqBuilder.tableName(entityType.getName());
            sqBuilder.keyword(Keyword.USING);
            appendValues(sqlWriter, map);
            sqBuilder.keyword(Keyword.ON);
            sqBuilder.openParenthesis();
            Set keyAttributes = entityType.getKeyAttributes();
            int i = 0;
            // Match on the key attributes, or on all attributes when the type has no keys.
            for (Object attribute : keyAttributes.isEmpty() ? entityType.getAttributes() : keyAttributes) {
                ColumnAttributes column = (ColumnAttributes) attribute;
                if (i > 0) {
                    sqBuilder.keyword(Keyword.AND);
                }
                sqBuilder.aliasAttribute(entityType.getName(), column);
                sqBuilder.append(" = ", false);
                sqBuilder.aliasAttribute("val", column);
                i++;
            }
            sqBuilder.closeParenthesis();
            sqBuilder.space();
            // Collects the non-key attribute columns in map order for the SET list; key columns
            // are what the ON clause matches and are left out of the update.
            Set linkedHashSet = new LinkedHashSet();
            for (ExpressionColumn<?> next2 : map.keySet()) {
                if (next2.getExpressionType() == ExpressionType.ATTRIBUTE) {
                    ColumnAttributes columnAttributes = (ColumnAttributes) next2;
                    if (!columnAttributes.isKey()) {
                        linkedHashSet.add(columnAttributes);
                    }
                }
            }
            sqBuilder.keyword(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET);
            int i2 = 0;
            for (Object obj : linkedHashSet) {
                if (i2 > 0) {
                    sqBuilder.comma();
                }
                ColumnAttributes columnAttributes2 = (ColumnAttributes) obj;
                sqBuilder.attribute(columnAttributes2);
                sqBuilder.append(" = val." + columnAttributes2.getName(), false);
                i2++;
            }
            sqBuilder.space();
            sqBuilder.keyword(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT);
            sqBuilder.openParenthesis();
            // The insert branch lists every map column, keys included, and fills each from the
            // matching val column.
            sqBuilder.commaSeparatedExpressions(map.keySet());
            sqBuilder.closeParenthesis();
            sqBuilder.space();
            sqBuilder.keyword(Keyword.VALUES);
            sqBuilder.openParenthesis();
            sqBuilder.commaSeparated(map.keySet(), new UpsertValueWriter());
            sqBuilder.closeParenthesis();
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Emits the USING source: a parenthesized VALUES row written by a ParameterBinder over the
     * writer and map, then the alias val with its column list, in the same key order so each
     * placeholder maps to its column.
     */
    public void appendValues(SqlWriter sqlWriter, Map<ExpressionColumn<?>, Object> map) {
        io.requery.sql.QueryBuilder sqBuilder = ((DefaultSqlWriter) sqlWriter).builder;
        sqBuilder.openParenthesis();
        sqBuilder.keyword(Keyword.VALUES);
        sqBuilder.openParenthesis();
        sqBuilder.commaSeparated(map.keySet(), new ParameterBinder(sqlWriter, map));
        sqBuilder.closeParenthesis();
        sqBuilder.closeParenthesis();
        sqBuilder.space();
        sqBuilder.keyword(Keyword.AS);
        sqBuilder.append("val", false);
        sqBuilder.openParenthesis();
        sqBuilder.commaSeparatedExpressions(map.keySet());
        sqBuilder.closeParenthesis();
        sqBuilder.space();
    }
}
