/*
 * Column reader for java.sql.Clob values: it reports the CLOB keyword as its SQL type and reads
 * each cell with ResultSet.getClob.
 */
package app.support;

import io.requery.sql.Keyword;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class ClobType extends NullableColumnReader {
   public ClobType() {
      // 2005 is the value of java.sql.Types.CLOB.
      super(Clob.class, 2005);
   }

   @Override
   public final Object getSqlType() {
      return Keyword.CLOB;
   }

   @Override
   public final Object readValue(ResultSet rs, int index) throws SQLException {
      return rs.getClob(index);
   }
}
