/*
 * Writes AssetDetail rows into asset_detail through Room; INSERT OR REPLACE makes a row that
 * conflicts on a key replace the stored one. bind fills the ten placeholders in column order,
 * turning each null text into SQL NULL.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.Poster;

/**
 * Room insert adapter of the asset_detail table: the genre list is stored as JSON text (read back by
 * AssetDetailLoader), the poster as its two URL columns.
 */
public final class AssetDetailInsertAdapter extends EntityInsertionAdapter<AssetDetail> {

    public AssetDetailInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `asset_detail` (`uid`,`title`,`genre`,`cta`,`rating`,`duration`,`productionYear`,`content_duration`,`landscape`,`poster`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AssetDetail entity) {
        // Placeholder indices are 1-based and must follow the column order in createQuery;
        // shifting one misaligns every later column.
        bindText(statement, 1, entity.getUid());
        bindText(statement, 2, entity.getTitle());
        // A null genre list is stored as NULL, not as the JSON text of a null.
        bindText(statement, 3, entity.getGenre() == null ? null : GsonInstrumentation.toJson(new Gson(), entity.getGenre()));
        bindText(statement, 4, entity.getCta());
        bindText(statement, 5, entity.getRating());
        bindText(statement, 6, entity.getDuration());
        bindText(statement, 7, entity.getProductionYear());
        // contentDuration is bound as a long with no null branch, unlike the text columns.
        statement.bindLong(8, entity.getContentDuration());
        // A null poster leaves both the landscape and poster columns NULL.
        Poster poster = entity.getPoster();
        bindText(statement, 9, poster == null ? null : poster.getLandscape());
        bindText(statement, 10, poster == null ? null : poster.getPoster());
    }

    /**
     * Routes null to bindNull so that each text column can hold NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
