/*
 * Declares a handler for Boolean SQL values, with primitive methods to bind a statement parameter
 * and read a result column.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface BooleanTypeHandler extends SqlTypeHandler<Boolean> {
    public void bindValue(PreparedStatement preparedStatement, int index, boolean value) throws SQLException;
    public boolean readValue3(ResultSet resultSet, int columnIndex) throws SQLException;
}
