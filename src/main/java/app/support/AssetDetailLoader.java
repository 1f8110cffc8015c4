/*
 * Runs a Room query inside a transaction on the DAO's database and maps the first result row, if
 * there is one, to an AssetDetail; with no rows it returns null. The genre column holds a JSON
 * list of strings that Gson parses, and the landscape and poster columns are combined into a
 * Poster. The loader keeps its query object for its whole life and releases it only when the
 * loader is finalized.
 */
package app.support;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.Poster;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

public final class AssetDetailLoader implements Callable {

    /**
     * Supplies both the database that call() queries and the converter that is touched before the
     * genre JSON is parsed.
     */
    public final AssetDetailDao repository;

    /**
     * Compiled query with its arguments already bound; finalize() releases it.
     */
    public final androidx.room.RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        query.release();
    }

    public AssetDetailLoader(AssetDetailDao dao, androidx.room.RoomSQLiteQuery sqlQuery) {
        super();
        this.repository = dao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() throws Exception {
        // endTransaction in the outer finally always runs, even when the query or the parse
        // throws. The transaction commits only if setTransactionSuccessful was reached first.
        this.repository.database.beginTransaction();
        Object result;
        try {
            RoomDatabase database = this.repository.database;
            androidx.room.RoomSQLiteQuery sqlQuery = this.query;
            String posterUrl = null;
            result = null;
            // The false argument means the cursor is not copied into memory, and no cancellation
            // signal is passed.
            Cursor cursor = androidx.room.util.DBUtil.query(database, sqlQuery, false, null);
            try {
                // Each lookup throws if the result set lacks that column, so a schema mismatch
                // fails before any row is read.
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int genreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                int ctaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cta");
                int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int productionYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productionYear");
                int contentDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_duration");
                int landscapeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "landscape");
                int posterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poster");
                // Only the first row is mapped and any further rows are ignored. An empty result
                // leaves the result null and still marks the transaction successful.
                if (cursor.moveToFirst()) {
                    String uid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                    String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                    String genreJson;
                    if (cursor.isNull(genreIndex)) {
                        genreJson = null;
                    } else {
                        genreJson = cursor.getString(genreIndex);
                    }
                    this.repository.converter.getClass();
                    // A NULL genre column throws here instead of producing a null or empty list.
                    Intrinsics.checkNotNullParameter(genreJson, "value");
                    // The token's type is passed to Gson as the target type of the parse.
                    Type listType = new StringListTypeToken().getType();
                    Object parsed = GsonInstrumentation.fromJson(new Gson(), genreJson, listType);
                    // A null parse result, such as for the JSON text null, throws here.
                    Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<List<String>>(value, listType)");
                    List genres = (List) parsed;
                    String cta = cursor.isNull(ctaIndex) ? null : cursor.getString(ctaIndex);
                    String rating = cursor.isNull(ratingIndex) ? null : cursor.getString(ratingIndex);
                    String duration = cursor.isNull(durationIndex) ? null : cursor.getString(durationIndex);
                    String productionYear = cursor.isNull(productionYearIndex) ? null : cursor.getString(productionYearIndex);
                    // Unlike the text columns, this one is read without a null check.
                    long contentDuration = cursor.getLong(contentDurationIndex);
                    Poster poster;
                    // Poster is null only when both columns are NULL. For example, landscape "a"
                    // with a NULL poster gives Poster("a", null).
                    if (cursor.isNull(landscapeIndex) && cursor.isNull(posterIndex)) {
                        poster = null;
                    } else {
                        String landscapeUrl = cursor.isNull(landscapeIndex) ? null : cursor.getString(landscapeIndex);
                        if (!cursor.isNull(posterIndex)) {
                            posterUrl = cursor.getString(posterIndex);
                            result = posterUrl;
                        }
                        poster = new Poster(landscapeUrl, posterUrl);
                    }
                    result = new AssetDetail(uid, title, genres, poster, cta, rating, duration, productionYear, contentDuration);
                }
                // This is reached only after mapping succeeds, so a parse exception ends the
                // transaction without committing it.
                this.repository.database.setTransactionSuccessful();
            } finally {
                // The cursor is closed before the outer finally ends the transaction.
                cursor.close();
            }
        } finally {
            this.repository.database.endTransaction();
        }
        return result;
    }
}
