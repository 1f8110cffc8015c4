/*
 * Maps a Float column for requery's JDBC access, reading with getFloat and writing with setFloat.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class FloatColumnType extends NullableColumnReader implements FloatReader {
    public FloatColumnType(Class<Float> cls) {
        super(cls, 6);
    }

    @Override
    public final Object read(ResultSet resultSet, int i) throws SQLException {
        // Boxes the value. JDBC getFloat returns 0 for SQL NULL, so this call alone reads NULL as
        // 0.0.
        return Float.valueOf(resultSet.getFloat(i));
    }

    @Override
    public final void writeValue(PreparedStatement preparedStatement, int i, float f) throws SQLException {
        preparedStatement.setFloat(i, f);
    }

    @Override
    public final float readPrimitive(ResultSet resultSet, int i) throws SQLException {
        // The same read without boxing, for primitive float access.
        return resultSet.getFloat(i);
    }

    @Override
    public final Object createDefault() {
        // Returns the FLOAT keyword, not a numeric default.
        return Keyword.FLOAT;
    }
}
