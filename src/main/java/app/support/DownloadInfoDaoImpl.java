/*
 * Implements Room data access for the download_info table. Read methods acquire a pooled
 * RoomSQLiteQuery, bind its arguments, run it through DBUtil.query, and map each row into a
 * DownloadInfoModel; a finally block then closes the cursor and releases the query. Those rows are
 * looked up by user, by videoID, by uid with user, or by videoID with user. One uid-and-user query
 * is also exposed as LiveData that re-runs when the table changes. Writes go through three
 * statement adapters built once in the constructor. Each write runs in its own transaction on the
 * shared RoomDatabase, which is marked successful only after the statement has executed.
 */
package app.support;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.download.Poster;

import java.util.ArrayList;

/**
 * Every method works against the one database passed to the constructor. Writes reuse the three
 * adapters across calls, and reads build a fresh query each time.
 */
public final class DownloadInfoDaoImpl extends DownloadInfoDao {
    /**
     * Shared by all methods. It opens and ends transactions for writes, runs queries for reads,
     * and supplies the invalidation tracker for the LiveData query.
     */
    public final RoomDatabase database;
    /**
     * Each adapter is a Room shared statement that hands out one compiled statement through
     * acquire and takes it back through release, so every acquire must be paired with a release,
     * as delete and update do.
     */
    public final DownloadInfoDeleteAdapter __deleteAdapterOfDownloadInfoModel;
    public final DownloadInfoInsertAdapter __insertAdapterOfDownloadInfoModel;
    public final DownloadInfoUpdateAdapter __updateAdapterOfDownloadInfoModel;

    /**
     * All three adapters are bound to this same database, so their statements run on the
     * connection whose transaction the DAO methods open.
     */
    public DownloadInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.__insertAdapterOfDownloadInfoModel = new DownloadInfoInsertAdapter(roomDatabase);
        this.__deleteAdapterOfDownloadInfoModel = new DownloadInfoDeleteAdapter(roomDatabase);
        this.__updateAdapterOfDownloadInfoModel = new DownloadInfoUpdateAdapter(roomDatabase);
    }

    @Override
    public void delete(DownloadInfoModel downloadInfoModel) {
        // Room throws here if the caller is inside a suspending transaction, where this blocking
        // call is not allowed; the check comes before beginTransaction so no transaction is left
        // open on that failure.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            DownloadInfoDeleteAdapter deleteAdapter = this.__deleteAdapterOfDownloadInfoModel;
            SupportSQLiteStatement statement = deleteAdapter.acquire();
            try {
                // The delete statement matches on id alone, so the model's other fields are
                // ignored; if no row has that id, zero rows change and no error is raised.
                deleteAdapter.bind(statement, downloadInfoModel);
                statement.executeUpdateDelete();
            } finally {
                // Runs even when execution throws, so the shared statement always goes back to the
                // adapter for the next call.
                deleteAdapter.release(statement);
            }
            // Without this mark, endTransaction rolls the delete back, which is what happens when
            // bind or execute throws and this line is skipped.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ArrayList getDownloadsByUserId(String queryUserId) {
        // Acquires a pooled query sized for one argument; it must be released in the finally block
        // below and not used after that.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE user_id = ?", 1);
        // queryUserId must be non-null here; unlike the uid lookups, this method has no bindNull
        // branch.
        statement.bindString(1, queryUserId);
        this.database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor (false) and with no cancellation signal
        // (null).
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            // Indices are looked up by name once, before any row is read;
            // CursorUtil.getColumnIndex returns -1 for a column the result lacks, rather than
            // throwing.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int playDurationIndex = CursorUtil.getColumnIndex(cursor, "playDuration");
            int playDurationTextIndex = CursorUtil.getColumnIndex(cursor, "playDurationText");
            int videoIdIndex = CursorUtil.getColumnIndex(cursor, "videoID");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int downloadEnabledIndex = CursorUtil.getColumnIndex(cursor, "isDownloadEnabled");
            int licenseDurationIndex = CursorUtil.getColumnIndex(cursor, "licenseDuration");
            int licenseExpiryIndex = CursorUtil.getColumnIndex(cursor, "licenseExpiry");
            int playbackExpiryIndex = CursorUtil.getColumnIndex(cursor, "playbackExpiry");
            int assetAccessTypeIndex = CursorUtil.getColumnIndex(cursor, "assetAccessType");
            int uidSeriesIndex = CursorUtil.getColumnIndex(cursor, "uidSeries");
            int uidSeasonIndex = CursorUtil.getColumnIndex(cursor, "uidSeason");
            int progressIndex = CursorUtil.getColumnIndex(cursor, "progress");
            int diskSizeIndex = CursorUtil.getColumnIndex(cursor, "disk_size");
            int totalSizeIndex = CursorUtil.getColumnIndex(cursor, "total_size");
            int userIdIndex = CursorUtil.getColumnIndex(cursor, "user_id");
            int landscapeIndex = CursorUtil.getColumnIndex(cursor, "landscape");
            int posterIndex = CursorUtil.getColumnIndex(cursor, "poster");
            // Pre-sized to the row count; with zero matching rows the loop never runs and an empty
            // list, not null, is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Primitive columns are read without isNull checks; only String columns turn SQL
                // NULL into Java null.
                int id = cursor.getInt(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                long playDuration = cursor.getLong(playDurationIndex);
                String playDurationText = cursor.isNull(playDurationTextIndex) ? null : cursor.getString(playDurationTextIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                // Stored as an integer, so any nonzero value reads as true: 1 gives true, 0 gives
                // false.
                boolean downloadEnabled = cursor.getInt(downloadEnabledIndex) != 0;
                int licenseDuration = cursor.getInt(licenseDurationIndex);
                long licenseExpiry = cursor.getLong(licenseExpiryIndex);
                long playbackExpiry = cursor.getLong(playbackExpiryIndex);
                String assetAccessType = cursor.isNull(assetAccessTypeIndex) ? null : cursor.getString(assetAccessTypeIndex);
                String uidSeries = cursor.isNull(uidSeriesIndex) ? null : cursor.getString(uidSeriesIndex);
                String uidSeason = cursor.isNull(uidSeasonIndex) ? null : cursor.getString(uidSeasonIndex);
                int progress = cursor.getInt(progressIndex);
                long diskSize = cursor.getLong(diskSizeIndex);
                long totalSize = cursor.getLong(totalSizeIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Poster poster;
                // The Poster is kept as two columns. It is rebuilt when at least one column is
                // non-null, so a row with landscape NULL and poster "p" gives Poster(null, "p"),
                // while two NULLs give a null Poster.
                if (cursor.isNull(landscapeIndex) && cursor.isNull(posterIndex)) {
                    poster = null;
                } else {
                    poster = new Poster(cursor.isNull(landscapeIndex) ? null : cursor.getString(landscapeIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex));
                }
                // The constructor takes poster between downloadEnabled and licenseDuration, which
                // differs from the column order, so schema changes must keep this argument list in
                // step.
                arrayList.add(new DownloadInfoModel(id, title, playDuration, playDurationText, videoId, type, uid, downloadEnabled, poster, licenseDuration, licenseExpiry, playbackExpiry, assetAccessType, uidSeries, uidSeason, progress, diskSize, totalSize, userId));
            }
            return arrayList;
        } finally {
            // Runs on both the return and exception paths; the cursor is closed first, then the
            // query goes back to Room's shared pool.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public DownloadInfoModel getByUidAndUserId(String queryUid, String queryUserId) {
        // Same SQL as observeByUidAndUserId, but it runs once, right away, and returns a single
        // model rather than LiveData.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE uid = ? AND user_id = ?", 2);
        // A null argument is bound as SQL NULL. Since "uid = NULL" is never true in SQL, a null
        // uid or user id finds no row, and the method returns null.
        if (queryUid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, queryUid);
        }
        if (queryUserId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, queryUserId);
        }
        this.database.assertNotSuspendingTransaction();
        // Both stay null unless a row is found, so an empty result returns null and a found row
        // with no image columns gets a null Poster.
        DownloadInfoModel downloadInfoModel = null;
        Poster poster = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int playDurationIndex = CursorUtil.getColumnIndex(cursor, "playDuration");
            int playDurationTextIndex = CursorUtil.getColumnIndex(cursor, "playDurationText");
            int videoIdIndex = CursorUtil.getColumnIndex(cursor, "videoID");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int downloadEnabledIndex = CursorUtil.getColumnIndex(cursor, "isDownloadEnabled");
            int licenseDurationIndex = CursorUtil.getColumnIndex(cursor, "licenseDuration");
            int licenseExpiryIndex = CursorUtil.getColumnIndex(cursor, "licenseExpiry");
            int playbackExpiryIndex = CursorUtil.getColumnIndex(cursor, "playbackExpiry");
            int assetAccessTypeIndex = CursorUtil.getColumnIndex(cursor, "assetAccessType");
            int uidSeriesIndex = CursorUtil.getColumnIndex(cursor, "uidSeries");
            int uidSeasonIndex = CursorUtil.getColumnIndex(cursor, "uidSeason");
            int progressIndex = CursorUtil.getColumnIndex(cursor, "progress");
            int diskSizeIndex = CursorUtil.getColumnIndex(cursor, "disk_size");
            int totalSizeIndex = CursorUtil.getColumnIndex(cursor, "total_size");
            int userIdIndex = CursorUtil.getColumnIndex(cursor, "user_id");
            int landscapeIndex = CursorUtil.getColumnIndex(cursor, "landscape");
            int posterIndex = CursorUtil.getColumnIndex(cursor, "poster");
            // Only the first row is read. If several rows share this uid and user, the rest are
            // ignored, and which one comes first is left to SQLite.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                long playDuration = cursor.getLong(playDurationIndex);
                String playDurationText = cursor.isNull(playDurationTextIndex) ? null : cursor.getString(playDurationTextIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                boolean downloadEnabled = cursor.getInt(downloadEnabledIndex) != 0;
                int licenseDuration = cursor.getInt(licenseDurationIndex);
                long licenseExpiry = cursor.getLong(licenseExpiryIndex);
                long playbackExpiry = cursor.getLong(playbackExpiryIndex);
                String assetAccessType = cursor.isNull(assetAccessTypeIndex) ? null : cursor.getString(assetAccessTypeIndex);
                String uidSeries = cursor.isNull(uidSeriesIndex) ? null : cursor.getString(uidSeriesIndex);
                String uidSeason = cursor.isNull(uidSeasonIndex) ? null : cursor.getString(uidSeasonIndex);
                int progress = cursor.getInt(progressIndex);
                long diskSize = cursor.getLong(diskSizeIndex);
                long totalSize = cursor.getLong(totalSizeIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                // Same embedded-Poster rule as the list queries, written as the inverse test:
                // build it if either column is non-null.
                if (!cursor.isNull(landscapeIndex) || !cursor.isNull(posterIndex)) {
                    poster = new Poster(cursor.isNull(landscapeIndex) ? null : cursor.getString(landscapeIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex));
                }
                downloadInfoModel = new DownloadInfoModel(id, title, playDuration, playDurationText, videoId, type, uid, downloadEnabled, poster, licenseDuration, licenseExpiry, playbackExpiry, assetAccessType, uidSeries, uidSeason, progress, diskSize, totalSize, userId);
            }
            // Null when the cursor had no rows.
            return downloadInfoModel;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public DownloadInfoModel getByVideoIdAndUserId(String queryVideoId, String queryUserId) {
        // Filters on videoID and user together, so unlike getByVideoId it returns at most one
        // model.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE videoID = ? AND user_id = ?", 2);
        // queryVideoId is bound without a null branch, so it must be non-null; queryUserId may be
        // null, and then no row matches.
        statement.bindString(1, queryVideoId);
        if (queryUserId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, queryUserId);
        }
        this.database.assertNotSuspendingTransaction();
        DownloadInfoModel downloadInfoModel = null;
        Poster poster = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int playDurationIndex = CursorUtil.getColumnIndex(cursor, "playDuration");
            int playDurationTextIndex = CursorUtil.getColumnIndex(cursor, "playDurationText");
            int videoIdIndex = CursorUtil.getColumnIndex(cursor, "videoID");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int downloadEnabledIndex = CursorUtil.getColumnIndex(cursor, "isDownloadEnabled");
            int licenseDurationIndex = CursorUtil.getColumnIndex(cursor, "licenseDuration");
            int licenseExpiryIndex = CursorUtil.getColumnIndex(cursor, "licenseExpiry");
            int playbackExpiryIndex = CursorUtil.getColumnIndex(cursor, "playbackExpiry");
            int assetAccessTypeIndex = CursorUtil.getColumnIndex(cursor, "assetAccessType");
            int uidSeriesIndex = CursorUtil.getColumnIndex(cursor, "uidSeries");
            int uidSeasonIndex = CursorUtil.getColumnIndex(cursor, "uidSeason");
            int progressIndex = CursorUtil.getColumnIndex(cursor, "progress");
            int diskSizeIndex = CursorUtil.getColumnIndex(cursor, "disk_size");
            int totalSizeIndex = CursorUtil.getColumnIndex(cursor, "total_size");
            int userIdIndex = CursorUtil.getColumnIndex(cursor, "user_id");
            int landscapeIndex = CursorUtil.getColumnIndex(cursor, "landscape");
            int posterIndex = CursorUtil.getColumnIndex(cursor, "poster");
            // Reads the first matching row only, and leaves the result null when there is none.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                long playDuration = cursor.getLong(playDurationIndex);
                String playDurationText = cursor.isNull(playDurationTextIndex) ? null : cursor.getString(playDurationTextIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                boolean downloadEnabled = cursor.getInt(downloadEnabledIndex) != 0;
                int licenseDuration = cursor.getInt(licenseDurationIndex);
                long licenseExpiry = cursor.getLong(licenseExpiryIndex);
                long playbackExpiry = cursor.getLong(playbackExpiryIndex);
                String assetAccessType = cursor.isNull(assetAccessTypeIndex) ? null : cursor.getString(assetAccessTypeIndex);
                String uidSeries = cursor.isNull(uidSeriesIndex) ? null : cursor.getString(uidSeriesIndex);
                String uidSeason = cursor.isNull(uidSeasonIndex) ? null : cursor.getString(uidSeasonIndex);
                int progress = cursor.getInt(progressIndex);
                long diskSize = cursor.getLong(diskSizeIndex);
                long totalSize = cursor.getLong(totalSizeIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                if (!cursor.isNull(landscapeIndex) || !cursor.isNull(posterIndex)) {
                    poster = new Poster(cursor.isNull(landscapeIndex) ? null : cursor.getString(landscapeIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex));
                }
                downloadInfoModel = new DownloadInfoModel(id, title, playDuration, playDurationText, videoId, type, uid, downloadEnabled, poster, licenseDuration, licenseExpiry, playbackExpiry, assetAccessType, uidSeries, uidSeason, progress, diskSize, totalSize, userId);
            }
            // A found row yields a model whose poster follows the same two-column rule as the
            // other reads.
            return downloadInfoModel;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ArrayList getByVideoId(String queryVideoId) {
        // Returns the rows of every user that hold this videoID, not just the current user's.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE videoID = ?", 1);
        // queryVideoId must be non-null, since there is no bindNull branch.
        statement.bindString(1, queryVideoId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int playDurationIndex = CursorUtil.getColumnIndex(cursor, "playDuration");
            int playDurationTextIndex = CursorUtil.getColumnIndex(cursor, "playDurationText");
            int videoIdIndex = CursorUtil.getColumnIndex(cursor, "videoID");
            int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
            int uidIndex = CursorUtil.getColumnIndex(cursor, "uid");
            int downloadEnabledIndex = CursorUtil.getColumnIndex(cursor, "isDownloadEnabled");
            int licenseDurationIndex = CursorUtil.getColumnIndex(cursor, "licenseDuration");
            int licenseExpiryIndex = CursorUtil.getColumnIndex(cursor, "licenseExpiry");
            int playbackExpiryIndex = CursorUtil.getColumnIndex(cursor, "playbackExpiry");
            int assetAccessTypeIndex = CursorUtil.getColumnIndex(cursor, "assetAccessType");
            int uidSeriesIndex = CursorUtil.getColumnIndex(cursor, "uidSeries");
            int uidSeasonIndex = CursorUtil.getColumnIndex(cursor, "uidSeason");
            int progressIndex = CursorUtil.getColumnIndex(cursor, "progress");
            int diskSizeIndex = CursorUtil.getColumnIndex(cursor, "disk_size");
            int totalSizeIndex = CursorUtil.getColumnIndex(cursor, "total_size");
            int userIdIndex = CursorUtil.getColumnIndex(cursor, "user_id");
            int landscapeIndex = CursorUtil.getColumnIndex(cursor, "landscape");
            int posterIndex = CursorUtil.getColumnIndex(cursor, "poster");
            // An empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                long playDuration = cursor.getLong(playDurationIndex);
                String playDurationText = cursor.isNull(playDurationTextIndex) ? null : cursor.getString(playDurationTextIndex);
                String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                boolean downloadEnabled = cursor.getInt(downloadEnabledIndex) != 0;
                int licenseDuration = cursor.getInt(licenseDurationIndex);
                long licenseExpiry = cursor.getLong(licenseExpiryIndex);
                long playbackExpiry = cursor.getLong(playbackExpiryIndex);
                String assetAccessType = cursor.isNull(assetAccessTypeIndex) ? null : cursor.getString(assetAccessTypeIndex);
                String uidSeries = cursor.isNull(uidSeriesIndex) ? null : cursor.getString(uidSeriesIndex);
                String uidSeason = cursor.isNull(uidSeasonIndex) ? null : cursor.getString(uidSeasonIndex);
                int progress = cursor.getInt(progressIndex);
                long diskSize = cursor.getLong(diskSizeIndex);
                long totalSize = cursor.getLong(totalSizeIndex);
                String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                Poster poster;
                if (cursor.isNull(landscapeIndex) && cursor.isNull(posterIndex)) {
                    poster = null;
                } else {
                    poster = new Poster(cursor.isNull(landscapeIndex) ? null : cursor.getString(landscapeIndex), cursor.isNull(posterIndex) ? null : cursor.getString(posterIndex));
                }
                // Each row becomes a new model, appended in cursor order.
                arrayList.add(new DownloadInfoModel(id, title, playDuration, playDurationText, videoId, type, uid, downloadEnabled, poster, licenseDuration, licenseExpiry, playbackExpiry, assetAccessType, uidSeries, uidSeason, progress, diskSize, totalSize, userId));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public androidx.lifecycle.LiveData observeByUidAndUserId(String queryUid, String queryUserId) {
        // The query is bound now but not run here; DownloadInfoCallable runs it each time the
        // LiveData needs a value.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE uid = ? AND user_id = ?", 2);
        // As in getByUidAndUserId, a null argument is bound as SQL NULL and can match no row.
        if (queryUid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, queryUid);
        }
        if (queryUserId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, queryUserId);
        }
        // The invalidation tracker re-runs the callable whenever download_info changes while the
        // LiveData is active; false means each run is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"download_info"}, false, new DownloadInfoCallable(this, statement));
    }

    @Override
    public void insert(DownloadInfoModel downloadInfoModel) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter's insert acquires, binds, runs and releases its own statement. Its
            // INSERT OR REPLACE replaces any existing row that conflicts on a key with the new
            // one.
            this.__insertAdapterOfDownloadInfoModel.insert(downloadInfoModel);
            // Reached only if the insert did not throw; otherwise endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(DownloadInfoModel downloadInfoModel) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            DownloadInfoUpdateAdapter updateAdapter = this.__updateAdapterOfDownloadInfoModel;
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                // The update statement matches on the model's id, so a model whose id has no row
                // changes nothing and raises no error.
                updateAdapter.bind(statement, downloadInfoModel);
                statement.executeUpdateDelete();
            } finally {
                // Always releases the shared statement, even if bind or execute throws.
                updateAdapter.release(statement);
            }
            // A constraint failure under UPDATE OR ABORT throws before this line, so the
            // transaction ends without being marked and is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
