/*
 * Column type that maps java.util.Date values to SQL DATE columns, with DATE as the default
 * keyword.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public final class SqlDateType extends NullableColumnReader {
   public SqlDateType() {
      // 91 is the JDBC type code java.sql.Types.DATE, which bindValue also passes to setNull.
      super(Date.class, 91);
   }

   @Override
   public final Object createDefault() {
      return Keyword.DATE;
   }

   @Override
   public final void bindValue(PreparedStatement statement, int index, Object value) throws SQLException {
      Date date = (Date)value;
      int sqlType = this.sqlType;
      if(date == null) {
         statement.setNull(index, sqlType);
      } else {
         // setDate needs a java.sql.Date, so one is built from the value's epoch milliseconds.
         statement.setDate(index, new java.sql.Date(date.getTime()));
      }
   }

   @Override
   public final Object readValue2(ResultSet resultSet, int index) throws SQLException {
      return resultSet.getDate(index);
   }
}
