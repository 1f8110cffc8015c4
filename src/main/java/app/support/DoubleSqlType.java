/*
 * SQL type handler for doubles, with primitive overloads that bind a statement parameter and read
 * a result column without boxing.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface DoubleSqlType extends SqlTypeHandler<Double> {
    void bindParameter(PreparedStatement preparedStatement, int i, double d) throws SQLException;

    double readColumn(ResultSet resultSet, int i) throws SQLException;
}
