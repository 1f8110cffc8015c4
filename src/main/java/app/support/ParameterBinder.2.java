package app.support;

import java.util.Map;

// Writes a "?" placeholder for each column and binds the column's value to it.
public final class ParameterBinder implements io.requery.sql.k.b {
    public final SqlWriter sqlWriter;
    public final Map values;

    @Override
    public final void a(io.requery.sql.k kVar, Object obj) {
        ExpressionColumn column = (ExpressionColumn) obj;
        // Each placeholder is paired with its value in write order, so bound parameters follow the
        // column order.
        kVar.b("?", false);
        ((DefaultSqlWriter) sqlWriter).parameters.add(column, values.get(column));
    }

    public ParameterBinder(SqlWriter sqlWriter, Map values) {
        this.sqlWriter = sqlWriter;
        this.values = values;
    }
}
