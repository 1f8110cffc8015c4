/*
 * Column type for decimal values: each value is read from the JDBC result set as a BigDecimal,
 * which is null for SQL NULL, and createDefault returns the DECIMAL keyword.
 */
package app.support;

import io.requery.sql.Keyword;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class BigDecimalType extends NullableColumnReader {
    public BigDecimalType() {
        super(BigDecimal.class, 3);
    }

    @Override
    public final Object readValue2(ResultSet resultSet, int i) throws SQLException {
        return resultSet.getBigDecimal(i);
    }

    @Override
    public final Object createDefault() {
        return Keyword.DECIMAL;
    }
}
