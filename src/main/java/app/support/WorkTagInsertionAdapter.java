/*
 * Binds a string pair into a WorkTag insert, with the first value going to tag and the second to
 * work_spec_id. Null values are bound as SQL NULL.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WorkTagInsertionAdapter extends EntityInsertionAdapter {
   public WorkTagInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object value) {
      StringPair workTag = (StringPair)value;
      String column = workTag.first;
      if(column == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, column);
      }

      column = workTag.second;
      if(column == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, column);
      }

   }

   @Override
   public String createQuery() {
      // OR IGNORE makes SQLite skip a row that breaks a constraint instead of failing the insert.
      return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
   }
}
