/*
 * Maps a byte value to a TINYINT column for requery: it writes with setByte, reads with getByte,
 * and reports the TINYINT keyword from createDefault.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ByteTinyIntType extends NullableColumnReader implements ByteColumnType {

    public ByteTinyIntType(Class<Byte> type) {
        super(type, -6);
    }

    @Override
    public final void writeValue(PreparedStatement statement, int index, byte value) throws SQLException {
        statement.setByte(index, value);
    }

    @Override
    public final Object readValue2(ResultSet resultSet, int index) throws SQLException {
        // JDBC getByte returns 0 for SQL NULL, so a null column reads as (Byte) 0 here, not as
        // null.
        return resultSet.getByte(index);
    }

    @Override
    public final byte readValue(ResultSet resultSet, int index) throws SQLException {
        return resultSet.getByte(index);
    }

    @Override
    public final Object createDefault() {
        return Keyword.TINYINT;
    }
}
