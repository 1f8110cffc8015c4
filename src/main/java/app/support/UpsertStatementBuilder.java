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
    @Override
    public void writeStatement(SqlWriter sqlWriter, Map<ExpressionColumn<?>, Object> map) {
        EntityType entityType;
        // Assumes the writer is a DefaultSqlWriter; any other SqlWriter throws ClassCastException
        // here.
        io.requery.sql.k sqBuilder = ((DefaultSqlWriter) sqlWriter).builder;
        // The target table comes from the first attribute column in map order, and non-attribute
        // columns are skipped.
        Iterator<ExpressionColumn<?>> it = map.keySet().iterator();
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
        // With no attribute column, an empty map included, there is no table to merge into and
        // IllegalStateException is thrown.
        if (entityType != null) {
            sqBuilder.j(Keyword.MERGE);
            sqBuilder.j(Keyword.INTO);
            sqBuilder.m(entityType.getName());
            sqBuilder.j(Keyword.USING);
            // The bound values form a derived table aliased val, which the ON, SET and INSERT
            // parts all refer to.
            appendValues(sqlWriter, map);
            sqBuilder.j(Keyword.ON);
            sqBuilder.k();
            Set keyAttributes = entityType.getKeyAttributes();
            int i = 0;
            // Match on the key attributes, or on all attributes when the type has no keys.
            for (Object attribute : keyAttributes.isEmpty() ? entityType.getAttributes() : keyAttributes) {
                ColumnAttributes column = (ColumnAttributes) attribute;
                if (i > 0) {
                    sqBuilder.j(Keyword.AND);
                }
                sqBuilder.a(entityType.getName(), column);
                sqBuilder.b(" = ", false);
                sqBuilder.a("val", column);
                i++;
            }
            sqBuilder.d();
            sqBuilder.l();
            // Key columns stay out of SET because the row was matched on them. If every column is
            // a key, SET gets no assignments.
            Set linkedHashSet = new LinkedHashSet();
            for (ExpressionColumn<?> next2 : map.keySet()) {
                if (next2.getExpressionType() == ExpressionType.ATTRIBUTE) {
                    ColumnAttributes columnAttributes = (ColumnAttributes) next2;
                    if (!columnAttributes.isKey()) {
                        linkedHashSet.add(columnAttributes);
                    }
                }
            }
            sqBuilder.j(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET);
            int i2 = 0;
            for (Object obj : linkedHashSet) {
                if (i2 > 0) {
                    sqBuilder.e();
                }
                ColumnAttributes columnAttributes2 = (ColumnAttributes) obj;
                sqBuilder.c(columnAttributes2);
                sqBuilder.b(" = val." + columnAttributes2.getName(), false);
                i2++;
            }
            sqBuilder.l();
            sqBuilder.j(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT);
            sqBuilder.k();
            // INSERT lists every column, keys included, in the same map order, so each value lines
            // up with its column.
            sqBuilder.i(map.keySet());
            sqBuilder.d();
            sqBuilder.l();
            sqBuilder.j(Keyword.VALUES);
            sqBuilder.k();
            sqBuilder.f(map.keySet(), new UpsertValueWriter());
            sqBuilder.d();
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Writes roughly (VALUES (?, ?)) AS val (id, name) for a map {id=1, name="a"}, binding 1 and
     * "a". Placeholders and names follow the same key order.
     */
    public void appendValues(SqlWriter sqlWriter, Map<ExpressionColumn<?>, Object> map) {
        io.requery.sql.k sqBuilder = ((DefaultSqlWriter) sqlWriter).builder;
        sqBuilder.k();
        sqBuilder.j(Keyword.VALUES);
        sqBuilder.k();
        sqBuilder.f(map.keySet(), new ParameterBinder(sqlWriter, map));
        sqBuilder.d();
        sqBuilder.d();
        sqBuilder.l();
        sqBuilder.j(Keyword.AS);
        sqBuilder.b("val", false);
        sqBuilder.k();
        sqBuilder.i(map.keySet());
        sqBuilder.d();
        sqBuilder.l();
    }
}
