/*
 * Reads one watch record from a Room query. call runs the query, maps the first row's columns onto
 * the record's constructor and closes the cursor. finalize releases the query later, once the
 * callable is collected.
 */
package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telvazo.android.data.models.video.WatchDetail;

import java.util.concurrent.Callable;

/**
 * Runs a watch_detail query of WatchDetailDao for its LiveData and Flow: the first row, or null.
 */
public final class ObserveWatchDetailCallable implements Callable<WatchDetail> {
    public final RoomDatabase database;
    public final RoomSQLiteQuery query;

    public ObserveWatchDetailCallable(RoomDatabase database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public WatchDetail call() {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An empty result returns null instead of throwing, and the finally block still closes
            // the cursor.
            if (!cursor.moveToFirst()) return null;
            // Each column index is looked up by name, so a column that is missing or renamed
            // throws IllegalArgumentException instead of reading the wrong data.
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int watchedTill = CursorUtil.getColumnIndexOrThrow(cursor, "watched_till");
            int subtitle = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            // A text column that holds SQL NULL becomes null. An integer flag is true for any
            // non-zero value, so 2 reads as true. Long columns are read as stored.
            return new WatchDetail(cursor.isNull(uid) ? null : cursor.getString(uid),
                    cursor.isNull(watchedTill) ? null : cursor.getString(watchedTill),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSynced")) != 0,
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isComplete")) != 0,
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "clientTimestamp")),
                    cursor.isNull(subtitle) ? null : cursor.getString(subtitle),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "started_at")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "from_downloads")) != 0,
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "drm_licence_expiry")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "drm_playback_expiry")));
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query is released here and not in call, so it stays usable each time call runs.
        query.release();
    }
}
