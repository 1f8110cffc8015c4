/*
 * Room data access for the watch_detail table: it queries by a uid list, by a single uid or over
 * the whole table, and it can insert-or-replace or delete every row. List queries build their SQL
 * with one placeholder per uid, bind values from index 1 and map each row's ten columns into a
 * WatchDetail. The observing queries hand a bound statement to ObserveWatchDetailCallable and run
 * again when the table changes.
 */
package app.support;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.models.video.WatchDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WatchDetailDao extends WatchDetailDaoBase
{
  /**
   * Database shared by every query, by the transactions in insert and deleteAll, and by the
   * invalidation tracker that observeByUid uses.
   */
  public final RoomDatabase __db;
  
  /**
   * Binds a WatchDetail into the INSERT OR REPLACE statement; only insert uses it.
   */
  public final WatchDetailInsertAdapter __insertAdapterOfWatchDetail;
  
  /**
   * Reusable DELETE statement, acquired and released around each deleteAll call.
   */
  public final WatchDetailDeleteAdapter __preparedStmtOfDeleteAll;
  
  public WatchDetailDao(RoomDatabase database)
  {
    this.__db = database;
    this.__insertAdapterOfWatchDetail = new WatchDetailInsertAdapter(database);
    this.__preparedStmtOfDeleteAll = new WatchDetailDeleteAdapter(database);
  }
  
  @Override
  public final WatchDetail findFirstByUids(List<String> uids)
  {
    // Example: uids ["a", "b"] give "... WHERE uid IN (?,?) ORDER BY clientTimestamp ASC LIMIT 1",
    // with "a" bound at 1 and "b" at 2.
    StringBuilder builder = new StringBuilder("SELECT * FROM watch_detail WHERE uid IN (");
    int size = uids.size();
    androidx.room.util.StringUtil.appendPlaceholders(builder, size);
    // LIMIT 1 after ascending order returns the matching row with the earliest clientTimestamp.
    builder.append(") ORDER BY clientTimestamp ASC LIMIT 1");
    int startIndex = 1;
    // The argument count equals the placeholder count; acquire draws from Room's shared pool,
    // which is why release runs in finally.
    androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);

    for (String uid : uids) {
      // A null entry binds SQL NULL, which the IN test never matches, so it adds a placeholder but
      // selects nothing.
      if (uid == null) {
        statement.bindNull(startIndex);
      } else {
        statement.bindString(startIndex, uid);
      }

      startIndex++;
    }

    // Fails fast when run inside a suspending transaction's coroutine context.
    this.__db.assertNotSuspendingTransaction();
    String value;
    // false means the cursor is not copied, and null means there is no cancellation signal.
    Cursor cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);

    WatchDetail result;
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws.
      int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
      int columnIndexOrThrow_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watched_till");
      int columnIndexOrThrow_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
      int columnIndexOrThrow_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isComplete");
      int columnIndexOrThrow_4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clientTimestamp");
      int columnIndexOrThrow_5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
      int columnIndexOrThrow_6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
      int columnIndexOrThrow_7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "from_downloads");
      int columnIndexOrThrow_8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drm_licence_expiry");
      int columnIndexOrThrow_9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drm_playback_expiry");

      WatchDetail result_1;
      // Returns null when no uid matches; only the first row is read.
      if (cursor.moveToFirst()) {
        String uid = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
        value = cursor.isNull(columnIndexOrThrow_1) ? null : cursor.getString(columnIndexOrThrow_1);
        // Booleans are stored as integers, so any non-zero value reads as true.
        final boolean isSynced = cursor.getInt(columnIndexOrThrow_2) != 0;
        final boolean isComplete = cursor.getInt(columnIndexOrThrow_3) != 0;
        final long clientTimestamp = cursor.getLong(columnIndexOrThrow_4);
        String subtitle = cursor.isNull(columnIndexOrThrow_5) ? null : cursor.getString(columnIndexOrThrow_5);
        final long startedAt = cursor.getLong(columnIndexOrThrow_6);
        final boolean fromDownloads = cursor.getInt(columnIndexOrThrow_7) != 0;
        final long drmLicenceExpiry = cursor.getLong(columnIndexOrThrow_8);
        final long drmPlaybackExpiry = cursor.getLong(columnIndexOrThrow_9);

        // Constructor order is uid, watched_till, the two flags, clientTimestamp, subtitle,
        // started_at, from_downloads and both expiry values, which matches the insert adapter's
        // bind order.
        result_1 = new WatchDetail(uid, value, isSynced, isComplete, clientTimestamp, subtitle, startedAt, fromDownloads, drmLicenceExpiry, drmPlaybackExpiry);
      } else {
        result_1 = null;
      }

      result = result_1;
    } finally {
      cursor.close();
      statement.release();
    }

    return result;
  }

  @Override
  public final androidx.lifecycle.LiveData<WatchDetail> observeByUid(final String uid) {
    // A null uid binds NULL, and uid = NULL matches no row.
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from watch_detail WHERE uid = ?", 1);
    if (uid == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, uid);
    }

    // Registers on watch_detail with inTransaction set to true; the statement goes to the callable
    // and is not released here.
    return this.__db.getInvalidationTracker().createLiveData((new String[]{"watch_detail"}), true, new ObserveWatchDetailCallable(this.__db, statement));
  }

  @Override
  public final kotlinx.coroutines.flow.Flow<WatchDetail> flowByUid(final String uid) {
    final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from watch_detail WHERE uid = ?", 1);
    statement.bindString(1, uid);

    // Emits again whenever watch_detail is invalidated; false runs the callable outside a
    // transaction, and the statement passes to the callable unreleased.
    return androidx.room.CoroutinesRoom.createFlow(this.__db, false, (new String[]{"watch_detail"}), new ObserveWatchDetailCallable(this.__db, statement));
  }

  @Override
  public final ArrayList<WatchDetail> findAllByUids(List uids) {
    StringBuilder builder = new StringBuilder("SELECT * FROM watch_detail WHERE uid IN (");
    int size = uids.size();
    androidx.room.util.StringUtil.appendPlaceholders(builder, size);
    // Same placeholder scheme as findFirstByUids but with no LIMIT, so every match comes back,
    // oldest first.
    builder.append(") ORDER BY clientTimestamp ASC");
    int startIndex = 1;
    androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
    Iterator iterator = uids.iterator();

    while (iterator.hasNext()) {
      String value = (String) iterator.next();
      if (value == null) {
        statement.bindNull(startIndex);
      } else {
        statement.bindString(startIndex, value);
      }

      ++startIndex;
    }

    // readRows also takes over closing the cursor and releasing the statement.
    return readRows(statement);
  }

  /** Every watch_detail row, the unsynced ones included (WatchMillisSyncWorker filters them). */
  public final ArrayList<WatchDetail> getAll() {
    return readRows(androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM watch_detail", 0));
  }

  /**
   * Row mapper shared by findAllByUids and getAll: it runs the statement, turns every row into a
   * WatchDetail in cursor order, and then closes the cursor and releases the statement even on
   * failure.
   */
  private ArrayList<WatchDetail> readRows(androidx.room.RoomSQLiteQuery statement) {
    this.__db.assertNotSuspendingTransaction();
    String uid;
    Cursor cursor = androidx.room.util.DBUtil.query(this.__db, statement, false, null);

    ArrayList result;
    try {
      int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uid");
      int columnIndexOrThrow_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watched_till");
      int columnIndexOrThrow_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
      int columnIndexOrThrow_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isComplete");
      int columnIndexOrThrow_4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clientTimestamp");
      int columnIndexOrThrow_5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
      int columnIndexOrThrow_6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "started_at");
      int columnIndexOrThrow_7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "from_downloads");
      int columnIndexOrThrow_8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drm_licence_expiry");
      int columnIndexOrThrow_9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "drm_playback_expiry");
      // Sized to the row count; an empty result gives an empty list, never null.
      ArrayList details = new ArrayList(cursor.getCount());

      while (cursor.moveToNext()) {
        if (cursor.isNull(columnIndexOrThrow)) {
          uid = null;
        } else {
          uid = cursor.getString(columnIndexOrThrow);
        }

        String watchedTill;
        if (cursor.isNull(columnIndexOrThrow_1)) {
          watchedTill = null;
        } else {
          watchedTill = cursor.getString(columnIndexOrThrow_1);
        }

        boolean isSynced = cursor.getInt(columnIndexOrThrow_2) != 0;
        boolean isComplete = cursor.getInt(columnIndexOrThrow_3) != 0;
        long clientTimestamp = cursor.getLong(columnIndexOrThrow_4);
        String subtitle;
        if (cursor.isNull(columnIndexOrThrow_5)) {
          subtitle = null;
        } else {
          subtitle = cursor.getString(columnIndexOrThrow_5);
        }

        details.add(new WatchDetail(uid, watchedTill, isSynced, isComplete, clientTimestamp, subtitle, cursor.getLong(columnIndexOrThrow_6), cursor.getInt(columnIndexOrThrow_7) != 0, cursor.getLong(columnIndexOrThrow_8), cursor.getLong(columnIndexOrThrow_9)));
      }

      result = details;
    } finally {
      cursor.close();
      statement.release();
    }

    return result;
  }

  @Override
  public final void insert(WatchDetail watchDetail) {
    // Insert runs in its own transaction: setTransactionSuccessful marks it for commit, and
    // endTransaction in finally rolls it back if the insert threw.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();

    try {
      // INSERT OR REPLACE, so a conflicting row is replaced instead of failing.
      this.__insertAdapterOfWatchDetail.insert(watchDetail);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }

  }

  @Override
  public final void deleteAll() {
    this.__db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement comes back
    // for reuse even when execution throws.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.__db.beginTransaction();

    try {
      _stmt.execute();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }

  }
}
