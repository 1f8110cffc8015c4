/*
 * Writes one bind placeholder for each column and adds that column with its mapped value to the
 * QueryContext parameters, so placeholders and values stay in the same order.
 */
package app.support;

import java.util.Map;

public final class MappedValueWriter implements io.requery.sql.QueryBuilder.Appender {
  public final SqlWriter sqlWriter;
  public final Map values;
  public MappedValueWriter(SqlWriter converter, Map map) {
    this.sqlWriter = converter;
    this.values = map;
  }
  @Override
  public final void append(io.requery.sql.QueryBuilder writer, Object value) {
    // value must be an ExpressionColumn and sqlWriter a QueryContext, or the casts throw.
    ExpressionColumn col = (ExpressionColumn) value;
    writer.append("?", false);
    ((QueryContext) this.sqlWriter).parameters.add(col, this.values.get(col));
  }
}
