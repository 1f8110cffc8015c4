/*
 * Insert adapter that writes one SystemIdInfo row per entity, replacing any row it conflicts with.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public final class SystemIdInfoInsertAdapter extends EntityInsertionAdapter {
   public SystemIdInfoInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Entities must be KeyVersion; key fills work_spec_id and version fills system_id, matching
      // the column order of the query.
      KeyVersion systemIdInfo = (KeyVersion) entity;
      String workSpecId = systemIdInfo.key;
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      statement.bindLong(2, systemIdInfo.version);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)";
   }
}
