/*
 * Room data access for the SystemIdInfo table, which pairs a work spec id with an integer system
 * id. Inserts go through the insert adapter inside a transaction. Lookups read one row through a
 * pooled query, and deletes run the shared delete statement inside a transaction.
 */
package app.support;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

public final class SystemIdInfoDao implements Marker5 {
   public final RoomDatabase database;
   public final SystemIdInfoInsertAdapter insertAdapter;
   public final SystemIdInfoDeleteAdapter deleteAdapter;

   public SystemIdInfoDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = (new SystemIdInfoInsertAdapter(database));
      this.deleteAdapter = (new SystemIdInfoDeleteAdapter(database));
   }

   /**
    * Runs INSERT OR REPLACE, so a row that conflicts on a constraint is replaced rather than
    * raising an error.
    */
   public final void insert(KeyVersion systemIdInfo) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(systemIdInfo);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   public final KeyVersion findByWorkSpecId(String workSpecId) {
      RoomSqlQuery _sql = RoomSqlQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
      // A null id binds SQL NULL, and work_spec_id = NULL matches no row, so the result is then
      // null.
      if (workSpecId == null) {
         _sql.bindNull(1);
      } else {
         _sql.bindString(1, workSpecId);
      }

      this.database.assertNotSuspendingTransaction();
      RoomDatabase db = this.database;
      KeyVersion result = null;
      Cursor _cursor = DatabaseQueries.query(db, _sql, false);

      try {
         int _cursorIndexOfWorkSpecId = ColumnIndexUtil.getColumnIndexOrThrow(_cursor, "work_spec_id");
         int _cursorIndexOfSystemId = ColumnIndexUtil.getColumnIndexOrThrow(_cursor, "system_id");
         // Only the first row is read; an empty result leaves null.
         if (_cursor.moveToFirst()) {
            String _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId);
            int _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId);
            result = new KeyVersion(_tmpWorkSpecId, _tmpSystemId);
         }
      } finally {
         // The cursor is closed and the query returned to its pool even if reading throws.
         _cursor.close();
         _sql.release();
      }

      return result;
   }

   public final void deleteByWorkSpecId(String workSpecId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
      if (workSpecId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, workSpecId);
      }

      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Releasing the statement after the transaction ends lets the adapter hand it out again.
         this.deleteAdapter.release(_stmt);
      }

   }
}
