/*
 * Shared Room statement that removes every watch_detail row; WatchDetailDao.deleteAll acquires,
 * runs and releases it.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class WatchDetailDeleteAdapter extends SharedSQLiteStatement {
  public WatchDetailDeleteAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM watch_detail";
  }
}
