/*
 * Reads work tags through Room. Each tag write goes through the insertion adapter, which is built
 * on the same database.
 */
package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class WorkTagDao implements WorkTagQueries {
   public final RoomDatabase database;
   public final WorkTagInsertionAdapter insertAdapter;

   public WorkTagDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new WorkTagInsertionAdapter(database);
   }

   public ArrayList<String> getTagsForWorkSpecId(String workSpecId) {
      RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      // Binding null gives "work_spec_id = NULL", which SQL never treats as true, so no rows are
      // returned.
      if(workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }

      // Room rejects this blocking query when it is called inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = CursorUtil.query(this.database, query, false);

      try {
         // DISTINCT in the query means each tag appears once.
         ArrayList<String> tags = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            tags.add(cursor.getString(0));
         }

         return tags;
      } finally {
         // The cursor is closed and the query released even when reading throws.
         cursor.close();
         query.release();
      }
   }
}
