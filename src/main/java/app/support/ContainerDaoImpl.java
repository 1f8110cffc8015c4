/*
 * Room data access for Container rows. insertContainer writes one container inside its own
 * transaction through an insert-or-replace adapter. findByFeedType returns LiveData that reruns a
 * feedType query whenever the container table changes. Nested objects are not stored as separate
 * tables. Instead, bind turns the anchor, the metadata, the badge list and the four lists inside
 * the container's data into JSON strings, using one converter holder per column. The query results
 * are produced by ContainerLoader from the bound query.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.data.models.main.GenresGridItem;
import com.telvazo.android.data.models.main.HotlinkItem;
import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.asset.Badge;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.md.Md;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContainerDaoImpl
extends ContainerDao {
    /**
     * Used both for transaction control around inserts and for the invalidation tracker that
     * drives the LiveData query.
     */
    public final RoomDatabase database;
    /**
     * Built in the constructor. Its SQL column list and the bind indices must stay in step with
     * each other and with the container table.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * One holder per JSON column. bind reads a holder's gson field only when the matching value is
     * present.
     */
    public final GsonHolder anchorConverter;
    public final GsonHolder metadataConverter;
    public final GsonHolder badgeConverter;
    public final GsonHolder containerListConverter;
    public final GsonHolder2 assetConverter;
    public final GsonHolder hotlinkConverter;
    public final GsonHolder genresConverter;

    public ContainerDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.anchorConverter = new GsonHolder();
        this.metadataConverter = new GsonHolder();
        this.badgeConverter = new GsonHolder();
        this.containerListConverter = new GsonHolder();
        this.assetConverter = new GsonHolder2();
        this.hotlinkConverter = new GsonHolder();
        this.genresConverter = new GsonHolder();
        // Declared as an anonymous subclass so that bind can reach this DAO's converter fields
        // through ContainerDaoImpl.this.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase){

            @Override
            public final String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one replaces it instead
                // of failing the insert. The fourteen placeholders are bound by 1-based index in
                // this exact column order.
                return "INSERT OR REPLACE INTO `container` (`parent_id`,`id`,`order`,`title`,`type`,`anchor`,`layout`,`md`,`badgeList`,`feedType`,`containerList`,`assetList`,`hotlinkItems`,`genresGridItems`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement bindableStatement, Object object) {
                // Plain nullable string columns bind SQL NULL when the field is null, not an empty
                // string. The JSON columns below behave differently.
                Container container = (Container) object;
                String parentId = container.parentId;
                if (parentId == null) {
                    bindableStatement.bindNull(1);
                } else {
                    bindableStatement.bindString(1, parentId);
                }
                String id = container.id;
                if (id == null) {
                    bindableStatement.bindNull(2);
                } else {
                    bindableStatement.bindString(2, id);
                }
                // order is bound as a long with no null branch, so it always has a value.
                bindableStatement.bindLong(3, container.getOrder());
                String title = container.title;
                if (title == null) {
                    bindableStatement.bindNull(4);
                } else {
                    bindableStatement.bindString(4, title);
                }
                String type = container.type;
                if (type == null) {
                    bindableStatement.bindNull(5);
                } else {
                    bindableStatement.bindString(5, type);
                }
                GsonHolder anchorConverter = ContainerDaoImpl.this.anchorConverter;
                Anchor anchor = container.getAnchor();
                // Starts empty so that a null genres list, when data is present, binds an empty
                // string in column 14.
                String genresJson = "";
                String anchorJson;
                // A null anchor is stored as an empty string, not as SQL NULL, so readers must
                // treat an empty string as no anchor.
                if (anchor == null) {
                    anchorConverter.getClass();
                    anchorJson = "";
                } else {
                    Gson gson = anchorConverter.gson;
                    // Serialization goes through GsonInstrumentation.toJson instead of calling
                    // toJson directly. The result is null-checked before binding.
                    anchorJson = !(gson instanceof Gson) ? gson.toJson(anchor) : GsonInstrumentation.toJson(gson, anchor);
                    Intrinsics.checkNotNullExpressionValue(anchorJson, "gson.toJson(anchor)");
                }
                bindableStatement.bindString(6, anchorJson);
                String layout = container.layout;
                if (layout == null) {
                    bindableStatement.bindNull(7);
                } else {
                    bindableStatement.bindString(7, layout);
                }
                GsonHolder metadataConverter = ContainerDaoImpl.this.metadataConverter;
                Md md = container.md;
                metadataConverter.getClass();
                // Metadata has no null branch. A null md fails here with the name metadataObj,
                // which aborts the insert.
                Intrinsics.checkNotNullParameter(md, "metadataObj");
                Gson metadataGson = metadataConverter.gson;
                String metadataJson = !(metadataGson instanceof Gson) ? metadataGson.toJson(md) : GsonInstrumentation.toJson(metadataGson, md);
                Intrinsics.checkNotNullExpressionValue(metadataJson, "gson.toJson(metadataObj)");
                bindableStatement.bindString(8, metadataJson);
                GsonHolder formattingKt = ContainerDaoImpl.this.badgeConverter;
                List<Badge> badgeList = container.badgeList;
                formattingKt.getClass();
                String badgesJson;
                // Null and empty badge lists both store an empty string. A non-empty list is
                // serialized with a fresh Gson instance, not with the holder's gson.
                if (badgeList != null && !badgeList.isEmpty()) {
                    badgesJson = GsonInstrumentation.toJson(new Gson(), badgeList);
                    Intrinsics.checkNotNullExpressionValue(badgesJson, "Gson().toJson(badges)");
                } else {
                    badgesJson = "";
                }
                bindableStatement.bindString(9, badgesJson);
                String feedType = container.feedType;
                if (feedType == null) {
                    bindableStatement.bindNull(10);
                } else {
                    bindableStatement.bindString(10, feedType);
                }
                // The last four columns depend on data. If data is present, each null list inside
                // it becomes an empty string. If data is absent, all four columns get SQL NULL.
                Container.Data data = container.data;
                if (data != null) {
                    GsonHolder gsonHolder = ContainerDaoImpl.this.containerListConverter;
                    List<Container> containerList = data.containerList;
                    String containerListJson;
                    if (containerList == null) {
                        gsonHolder.getClass();
                        containerListJson = "";
                    } else {
                        Gson gson = gsonHolder.gson;
                        containerListJson = !(gson instanceof Gson) ? gson.toJson(containerList) : GsonInstrumentation.toJson(gson, containerList);
                        Intrinsics.checkNotNullExpressionValue(containerListJson, "gson.toJson(container)");
                    }
                    bindableStatement.bindString(11, containerListJson);
                    GsonHolder2 gsonHolder2 = ContainerDaoImpl.this.assetConverter;
                    List<Asset> assetList = data.assetList;
                    String assetsJson;
                    if (assetList == null) {
                        gsonHolder2.getClass();
                        assetsJson = "";
                    } else {
                        Gson gson = gsonHolder2.gson;
                        assetsJson = !(gson instanceof Gson) ? gson.toJson(assetList) : GsonInstrumentation.toJson(gson, assetList);
                        Intrinsics.checkNotNullExpressionValue(assetsJson, "gson.toJson(asset)");
                    }
                    bindableStatement.bindString(12, assetsJson);
                    GsonHolder hotlinkConverter = ContainerDaoImpl.this.hotlinkConverter;
                    List<HotlinkItem> hotlinkItems = data.hotlinkItems;
                    String hotlinksJson;
                    if (hotlinkItems == null) {
                        hotlinkConverter.getClass();
                        hotlinksJson = "";
                    } else {
                        Gson gson = hotlinkConverter.gson;
                        hotlinksJson = !(gson instanceof Gson) ? gson.toJson(hotlinkItems) : GsonInstrumentation.toJson(gson, hotlinkItems);
                        Intrinsics.checkNotNullExpressionValue(hotlinksJson, "gson.toJson(hotlinkItem)");
                    }
                    bindableStatement.bindString(13, hotlinksJson);
                    GsonHolder genresConverter = ContainerDaoImpl.this.genresConverter;
                    List<GenresGridItem> genresGridItems = data.genresGridItems;
                    if (genresGridItems == null) {
                        genresConverter.getClass();
                    } else {
                        Gson gson = genresConverter.gson;
                        genresJson = !(gson instanceof Gson) ? gson.toJson(genresGridItems) : GsonInstrumentation.toJson(gson, genresGridItems);
                        Intrinsics.checkNotNullExpressionValue(genresJson, "gson.toJson(genresGridItem)");
                    }
                    bindableStatement.bindString(14, genresJson);
                } else {
                    bindableStatement.bindNull(11);
                    bindableStatement.bindNull(12);
                    bindableStatement.bindNull(13);
                    bindableStatement.bindNull(14);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public final void insertContainer(Container container) {
        // Room rejects this call inside a suspending transaction. The insert runs in its own
        // transaction so that it commits only if insert returns normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(container);
            // Marked successful only after insert succeeds. If insert throws, endTransaction in
            // the finally block rolls the write back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final androidx.lifecycle.LiveData findByFeedType(String string) {
        // Takes a pooled query with one argument slot, which is bound below.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM container WHERE feedType = ?", 1);
        // A null feedType binds NULL. Because feedType = NULL is never true in SQL, the query then
        // matches no rows.
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        // The LiveData observes the container table and calls ContainerLoader again on each
        // invalidation. false means the query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"container"}, false, new ContainerLoader(this, query));
    }
}
