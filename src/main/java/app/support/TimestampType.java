/*
 * Maps java.sql.Timestamp columns for requery. Type code 93 is Types.TIMESTAMP, the default type
 * name is the TIMESTAMP keyword, and reads use getTimestamp, which returns null for SQL NULL.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class TimestampType extends BasicJdbcType {
  public TimestampType() {
    super(Timestamp.class, 93);
  }

  @Override
  public Object createDefault() {
    return Keyword.TIMESTAMP;
  }

  @Override
  public Object readResult(ResultSet results, int column) throws SQLException {
    return results.getTimestamp(column);
  }
}
