/*
 * Column type that maps java.sql.Time to SQL TIME and reads values with ResultSet.getTime. For a
 * SQL NULL, getTime returns null.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;

public final class TimeType extends NullableColumnReader {

    public TimeType() {
        super(Time.class, Types.TIME);
    }

    @Override
    public final Object getIdentifier() {
        return Keyword.TIME;
    }

    @Override
    public final Object readValue2(ResultSet results, int column) throws SQLException {
        return results.getTime(column);
    }
}
