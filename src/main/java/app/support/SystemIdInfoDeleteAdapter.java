/*
 * Shared delete statement that removes SystemIdInfo rows for one work spec id; the DAO binds that
 * id as parameter 1.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class SystemIdInfoDeleteAdapter extends SharedSQLiteStatement {
   public SystemIdInfoDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM SystemIdInfo where work_spec_id=?";
   }
}
