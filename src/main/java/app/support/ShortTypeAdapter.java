/*
 * JDBC type handler for short values, with primitive methods that write a statement parameter and
 * read a result column by index.
 */
package app.support;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ShortTypeAdapter extends SqlTypeHandler<Short> {
    void bind(PreparedStatement statement, int index, short value) throws SQLException;
    
    short read(ResultSet resultSet, int index) throws SQLException;
}
