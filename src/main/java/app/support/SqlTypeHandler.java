/*
 * Contract for mapping a value type to a SQL column. It reads the value from a ResultSet, binds it
 * into a PreparedStatement and reports column metadata.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface SqlTypeHandler<T> {

    Object createDefault();

    int getSqlType();

    Integer getScale();

    T readValue(ResultSet resultSet, int doubleDigits) throws SQLException;

    boolean isNullable();

    String getColumnName();

    void writeValue(PreparedStatement preparedStatement, int sourceInt, T newInt) throws SQLException;
}
