/*
 * Supplies the INSERT OR REPLACE statement for download_info and binds a DownloadInfoModel's
 * fields into its twenty placeholders, in the same order as the column list. Nullable String
 * fields are bound as SQL NULL when null, and the boolean is bound as 1 or 0. The embedded Poster
 * is split across the landscape and poster columns. The DAO's insert calls this through the
 * adapter inside its own transaction.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.download.Poster;

public final class DownloadInfoInsertAdapter extends EntityInsertionAdapter {
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadInfoModel downloadInfoModel = (DownloadInfoModel) entity;
        // Parameter 1 passes through nullif(?, 0) in the SQL, so a model id of 0 is inserted as
        // NULL rather than 0, while any other id is inserted as given.
        statement.bindLong(1, downloadInfoModel.getId());
        if (downloadInfoModel.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, downloadInfoModel.getTitle());
        }
        statement.bindLong(3, downloadInfoModel.getPlayDuration());
        if (downloadInfoModel.getPlayDurationText() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, downloadInfoModel.getPlayDurationText());
        }
        if (downloadInfoModel.getVideoID() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, downloadInfoModel.getVideoID());
        }
        if (downloadInfoModel.getType() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, downloadInfoModel.getType());
        }
        if (downloadInfoModel.getUid() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, downloadInfoModel.getUid());
        }
        // Stored as 1 or 0, which the DAO reads back with a nonzero test.
        statement.bindLong(8, downloadInfoModel.isDownloadEnabled() ? 1L : 0L);
        statement.bindLong(9, downloadInfoModel.getLicenseDuration());
        statement.bindLong(10, downloadInfoModel.getLicenseExpiry());
        statement.bindLong(11, downloadInfoModel.getPlaybackExpiry());
        if (downloadInfoModel.getAssetAccessType() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, downloadInfoModel.getAssetAccessType());
        }
        if (downloadInfoModel.getUidSeries() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, downloadInfoModel.getUidSeries());
        }
        if (downloadInfoModel.getUidSeason() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, downloadInfoModel.getUidSeason());
        }
        statement.bindLong(15, downloadInfoModel.getProgress());
        statement.bindLong(16, downloadInfoModel.getDiskSize());
        statement.bindLong(17, downloadInfoModel.getTotalSize());
        if (downloadInfoModel.getUserId() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, downloadInfoModel.getUserId());
        }
        // A null Poster writes NULL to both columns, which the DAO reads back as a null Poster. A
        // Poster whose two fields are both null also writes two NULLs, so it too comes back as
        // null.
        Poster poster = downloadInfoModel.getPoster();
        if (poster == null) {
            statement.bindNull(19);
            statement.bindNull(20);
            // Returns early because parameters 19 and 20 are already bound and nothing follows
            // them.
            return;
        }
        if (poster.getLandscape() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, poster.getLandscape());
        }
        if (poster.getPoster() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, poster.getPoster());
        }
    }

    @Override
    public String createQuery() {
        // Placeholders 1 to 20 follow this column list, so reordering either the columns or the
        // bind calls would put values in the wrong columns.
        return "INSERT OR REPLACE INTO `download_info` (`id`,`title`,`playDuration`,`playDurationText`,`videoID`,`type`,`uid`,`isDownloadEnabled`,`licenseDuration`,`licenseExpiry`,`playbackExpiry`,`assetAccessType`,`uidSeries`,`uidSeason`,`progress`,`disk_size`,`total_size`,`user_id`,`landscape`,`poster`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public DownloadInfoInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
