/*
 * Typed SQL handler that reads and binds primitive int values, so no Integer boxing is needed.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface IntegerSqlType extends SqlTypeHandler<Integer> {

    int readInt(ResultSet results, int column) throws SQLException;

    void bindInt(PreparedStatement statement, int index, int value) throws SQLException;

}
