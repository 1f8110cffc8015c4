package app.support;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base type which reads values from sql, returning null for SQL NULL in non-primitive columns.
 *
 */
public abstract class NullableColumnReader<T> extends ColumnType<T> {

    public final boolean nullable;

    public NullableColumnReader(Class<T> javaType, int sqlType) {
        super(javaType, sqlType);
        // Primitive types cannot hold null, so no NULL check is made for them.
        nullable = !javaType.isPrimitive();
    }

    /**
     * Reads a value from the result set. Override this method to return
     * the column value.
     *
     * @param results the result set to read from
     * @param column  column index 1-based
     *
     * @return the column value
     * @throws SQLException on query failure
     */
    public abstract T readValue2(ResultSet results, int column) throws SQLException;

    @Override
    public T readValue(ResultSet results, int column) throws SQLException {
        // wasNull reports on the most recent read, so readValue2 must read this column last.
        T value = readValue2(results, column);
        if (nullable && results.wasNull()) {
            return null;
        }
        return value;
    }
}
