/*
 * Supplies the UPDATE OR ABORT statement that rewrites every column of the download_info row whose
 * id matches the model, and binds the model's fields into it. Parameters 1 to 20 are bound as the
 * insert adapter binds them, with NULL for null Strings, 1 or 0 for the boolean, and two columns
 * for the Poster. The id is then bound again as parameter 21 for the WHERE clause. The DAO's
 * update acquires and releases this statement around the bind.
 */
package app.support;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.data.models.download.Poster;

public final class DownloadInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadInfoModel downloadInfoModel = (DownloadInfoModel) entity;
        // Sets id to the model's own id; unlike the insert SQL there is no nullif here, so an id
        // of 0 is written as 0.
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
        // Uses else instead of the insert adapter's early return, because parameter 21 must still
        // be bound after the Poster columns.
        Poster poster = downloadInfoModel.getPoster();
        if (poster == null) {
            statement.bindNull(19);
            statement.bindNull(20);
        } else {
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
        // The WHERE id: a model with id 7 rewrites only the row with id 7, and if no such row
        // exists zero rows change.
        statement.bindLong(21, downloadInfoModel.getId());
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception, which
        // leaves the DAO's transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `download_info` SET `id` = ?,`title` = ?,`playDuration` = ?,`playDurationText` = ?,`videoID` = ?,`type` = ?,`uid` = ?,`isDownloadEnabled` = ?,`licenseDuration` = ?,`licenseExpiry` = ?,`playbackExpiry` = ?,`assetAccessType` = ?,`uidSeries` = ?,`uidSeason` = ?,`progress` = ?,`disk_size` = ?,`total_size` = ?,`user_id` = ?,`landscape` = ?,`poster` = ? WHERE `id` = ?";
    }

    public DownloadInfoUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
