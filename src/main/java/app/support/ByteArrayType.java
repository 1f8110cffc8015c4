/*
 * Column reader for byte[] values. An integer selector picks the JDBC type code, whether the
 * column is nullable and the DDL keyword. readValue reads the column's bytes from a ResultSet.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ByteArrayType extends NullableColumnReader {
    // 0 maps to BINARY, any other value to VARBINARY
    public final int type;

    public ByteArrayType(int type) {
        // Type 1 passes -3 (java.sql.Types.VARBINARY) and any other value passes -2
        // (Types.BINARY), so type 2 gets code -2.
        super(byte[].class, type != 1 ? -2 : -3);
        this.type = type;
    }

    @Override
    public final boolean isNullable() {
        // Only selector 1 marks the column nullable.
        switch (type) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final Object readValue(ResultSet results, int column) throws SQLException {
        // Both branches call getBytes, so the value read is the same for every selector.
        switch (type) {
            case 0:
                return results.getBytes(column);
            default:
                return results.getBytes(column);
        }
    }

    @Override
    public final Object createDefault() {
        switch (type) {
            case 0:
                return Keyword.BINARY;
            default:
                return Keyword.VARBINARY;
        }
    }
}
