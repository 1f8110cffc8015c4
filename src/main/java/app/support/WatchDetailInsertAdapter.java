/*
 * Room insertion adapter for watch_detail: createQuery supplies an INSERT OR REPLACE over ten
 * columns, and bind fills its placeholders from one WatchDetail in the same column order.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.models.video.WatchDetail;

public final class WatchDetailInsertAdapter extends EntityInsertionAdapter {
  @Override
  public final void bind(SupportSQLiteStatement bindableStatement, Object entity) {
    WatchDetail watchDetail = (WatchDetail) entity;
    // Nullable strings (uid, watched_till, subtitle) bind NULL when absent; every other column
    // always binds a value.
    if (watchDetail.getUid() == null) {
      bindableStatement.bindNull(1);
    } else {
      bindableStatement.bindString(1, watchDetail.getUid());
    }

    if (watchDetail.getWatchedTill() == null) {
      bindableStatement.bindNull(2);
    } else {
      bindableStatement.bindString(2, watchDetail.getWatchedTill());
    }

    // Flags are stored as 1 or 0; isSynced true binds 1 at index 3, which the DAO reads back as
    // true because it is non-zero.
    bindableStatement.bindLong(3, (long) (watchDetail.isSynced() ? 1 : 0));
    bindableStatement.bindLong(4, (long) (watchDetail.isComplete() ? 1 : 0));
    bindableStatement.bindLong(5, watchDetail.getClientTimestamp());
    if (watchDetail.getSubtitle() == null) {
      bindableStatement.bindNull(6);
    } else {
      bindableStatement.bindString(6, watchDetail.getSubtitle());
    }

    // Index 7 is started_at, filled from getVideoStartedAt.
    bindableStatement.bindLong(7, watchDetail.getVideoStartedAt());
    bindableStatement.bindLong(8, (long) (watchDetail.getFromDownloads() ? 1 : 0));
    bindableStatement.bindLong(9, watchDetail.getDrmLicenseExpiry());
    bindableStatement.bindLong(10, watchDetail.getDrmPlaybackExpiry());
  }

  public WatchDetailInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    // A conflicting row is replaced instead of causing an error.
    return "INSERT OR REPLACE INTO `watch_detail` (`uid`,`watched_till`,`isSynced`,`isComplete`,`clientTimestamp`,`subtitle`,`started_at`,`from_downloads`,`drm_licence_expiry`,`drm_playback_expiry`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
}
