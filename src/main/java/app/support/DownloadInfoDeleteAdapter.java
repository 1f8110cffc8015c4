/*
 * Supplies the SQL and binding Room uses to delete one download_info row, binding only the model's
 * id into the single placeholder.
 */
package app.support;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvazo.android.data.models.download.DownloadInfoModel;

public final class DownloadInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity is cast to DownloadInfoModel; the id is its only value used.
        statement.bindLong(1, ((DownloadInfoModel) entity).getId());
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `download_info` WHERE `id` = ?";
    }

    public DownloadInfoDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
