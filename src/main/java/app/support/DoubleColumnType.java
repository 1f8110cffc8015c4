/*
 * Maps Java Double values to a SQL REAL column for requery: values are bound with setDouble and
 * read with getDouble, and readValue2 boxes the read primitive for callers that take Object.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class DoubleColumnType extends NullableColumnReader implements DoubleSqlType {

    @Override
    public final Object createDefault() {
        return Keyword.REAL;
    }

    @Override
    public final void bindParameter(PreparedStatement statement, int index, double value) throws SQLException {
        statement.setDouble(index, value);
    }

    @Override
    public final double readColumn(ResultSet results, int index) throws SQLException {
        // JDBC getDouble yields 0.0 for an SQL NULL.
        return results.getDouble(index);
    }

    @Override
    public final Object readValue2(ResultSet results, int index) throws SQLException {
        Double value = readColumn(results, index);
        return value;
    }


    public DoubleColumnType(Class<Double> type) {
        super(type, 7);
    }

}
