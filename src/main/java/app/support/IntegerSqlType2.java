/*
 * JDBC mapping of Java Integer to SQL INTEGER. It offers primitive int bind and read methods that
 * avoid boxing, plus a boxed readObject.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public final class IntegerSqlType2 extends JdbcTypeBase implements IntegerSqlType {
  public IntegerSqlType2(Class<Integer> javaClass) {
    super(javaClass, Types.INTEGER);
  }

  @Override
  public final Object createDefault() {
    return Keyword.INTEGER;
  }

  @Override
  public final void bindInt(PreparedStatement preparedStatement, int parameterIndex, int value) throws SQLException {
    // parameterIndex is 1-based, as in all JDBC setters.
    preparedStatement.setInt(parameterIndex, value);
  }

  @Override
  public final int readInt(ResultSet resultSet, int columnIndex) throws SQLException {
    return resultSet.getInt(columnIndex);
  }

  @Override
  public final Object readObject(ResultSet resultSet, int columnIndex) throws SQLException {
    // getInt returns 0 for SQL NULL, so a NULL column is read here as Integer 0, not null.
    return Integer.valueOf(resultSet.getInt(columnIndex));
  }
}
