/*
 * Query appender that writes a positional "?" placeholder for an expression. It then passes the
 * expression, with its id from valueIds, to the context's value writer.
 */
package app.support;

import java.util.Map;

public final class BindingWriter implements io.requery.sql.QueryBuilder.Appender {
  public final SqlWriter database;
  public final Map valueIds;

  public BindingWriter(SqlWriter writer, Map map) {
    this.database = writer;
    this.valueIds = map;
  }

  @Override
  public final void append(io.requery.sql.QueryBuilder builder, Object value) {
    // The value must be an Expression and database must be a QueryContext, or the casts throw
    // ClassCastException.
    Expression expression = (Expression) value;
    builder.append("?", false);
    ((QueryContext) this.database).valueWriter.write(expression, this.valueIds.get(expression));
  }
}
