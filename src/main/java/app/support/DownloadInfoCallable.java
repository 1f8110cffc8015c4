/*
 * Runs a Room query and maps only the first result row to a DownloadInfoModel, returning null when
 * there are no rows. Column indexes are looked up by name on each call, null text columns map to
 * null, and the landscape and poster columns are joined into a Poster. The query object is
 * released only when this callable is finalized, so it stays usable for repeated calls until then.
 */
package app.support;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.download.Poster;

import java.util.concurrent.Callable;

public final class DownloadInfoCallable implements Callable {

  public final DownloadInfoDaoImpl downloadInfoDao;

  public final androidx.room.RoomSQLiteQuery sqliteQuery;

  public DownloadInfoCallable(DownloadInfoDaoImpl downloadInfoDao_Impl, androidx.room.RoomSQLiteQuery sqliteQuery) {
    this.downloadInfoDao = downloadInfoDao_Impl;
    this.sqliteQuery = sqliteQuery;
  }

  @Override
  public final void finalize() {
    this.sqliteQuery.release();
  }

  @Override
  public final Object call() throws Exception {
    // The false argument skips copying the cursor into memory, and null means no cancellation
    // signal is passed.
    Cursor query = androidx.room.util.DBUtil.query(this.downloadInfoDao.database, this.sqliteQuery, false, null);
    try {
      // Indexes come from the cursor's column names, so the mapping does not depend on the column
      // order in the SQL.
      int fix = CursorUtil.getColumnIndex(query, "id");
      int column = CursorUtil.getColumnIndex(query, "title");
      int column2 = CursorUtil.getColumnIndex(query, "playDuration");
      int column3 = CursorUtil.getColumnIndex(query, "playDurationText");
      int column4 = CursorUtil.getColumnIndex(query, "videoID");
      int column5 = CursorUtil.getColumnIndex(query, "type");
      int column6 = CursorUtil.getColumnIndex(query, "uid");
      int column7 = CursorUtil.getColumnIndex(query, "isDownloadEnabled");
      int column8 = CursorUtil.getColumnIndex(query, "licenseDuration");
      int column9 = CursorUtil.getColumnIndex(query, "licenseExpiry");
      int column10 = CursorUtil.getColumnIndex(query, "playbackExpiry");
      int column11 = CursorUtil.getColumnIndex(query, "assetAccessType");
      int column12 = CursorUtil.getColumnIndex(query, "uidSeries");
      int column13 = CursorUtil.getColumnIndex(query, "uidSeason");
      int column14 = CursorUtil.getColumnIndex(query, "progress");
      int column15 = CursorUtil.getColumnIndex(query, "disk_size");
      int column16 = CursorUtil.getColumnIndex(query, "total_size");
      int column17 = CursorUtil.getColumnIndex(query, "user_id");
      int column18 = CursorUtil.getColumnIndex(query, "landscape");
      int column19 = CursorUtil.getColumnIndex(query, "poster");
      DownloadInfoModel downloadInfoModel = null;
      // Only the first row is read, and any further rows are ignored.
      if (query.moveToFirst()) {
        Poster poster;
        // Poster is null only when both landscape and poster are null; otherwise a Poster is built
        // from whichever is present, with the other left null.
        if (query.isNull(column18) && query.isNull(column19)) {
          poster = null;
        } else {
          String string = query.isNull(column18) ? null : query.getString(column18);
          String posterUrl = null;
          if (!query.isNull(column19)) {
            posterUrl = query.getString(column19);
          }
          poster = new Poster(string, posterUrl);
        }
        // isDownloadEnabled is true for any non-zero value, and the numeric columns are read
        // directly without null checks.
        downloadInfoModel = new DownloadInfoModel(query.getInt(fix), query.isNull(column) ? null : query.getString(column), query.getLong(column2), query.isNull(column3) ? null : query.getString(column3), query.isNull(column4) ? null : query.getString(column4), query.isNull(column5) ? null : query.getString(column5), query.isNull(column6) ? null : query.getString(column6), query.getInt(column7) != 0, poster, query.getInt(column8), query.getLong(column9), query.getLong(column10), query.isNull(column11) ? null : query.getString(column11), query.isNull(column12) ? null : query.getString(column12), query.isNull(column13) ? null : query.getString(column13), query.getInt(column14), query.getLong(column15), query.getLong(column16), query.isNull(column17) ? null : query.getString(column17));
      }
      return downloadInfoModel;
    } finally {
      // The cursor is closed even when the mapping throws.
      query.close();
    }
  }
}
