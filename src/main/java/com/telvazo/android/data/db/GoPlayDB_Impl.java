/*
 * Implements the Room database for nine tables. It builds the open helper that creates, drops and
 * checks the schema, and it hands out one cached DAO object per data area. createOpenHelper wraps
 * a RoomOpenHelper.Delegate that holds the column layout twice: once as CREATE statements and once
 * as TableInfo expectations, so a column change must be made in both. The nine table names also
 * appear in dropAllTables, clearAllTables and createInvalidationTracker. onOpen stores the
 * connection in mDatabase and starts the invalidation tracker. Each DAO getter builds its object
 * lazily with this database, under a lock on this.
 */
package com.telvazo.android.data.db;

import app.support.AssetDetailSource;
import androidx.room.migration.AutoMigrationSpec;
import app.support.ContainerDao;
import app.support.ContainerDaoImpl;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.support.DownloadInfoDao;
import app.support.DownloadInfoDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import app.support.ProfileDaoImpl;
import app.support.ProfileStore;
import app.support.PurchaseHistoryDaoImpl;
import app.support.PurchaseHistoryDao;
import app.support.PurchaseTokenStore;
import app.support.SessionRepository;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import app.support.TokenInfoDaoImpl;
import app.support.TokenPurchaseDaoImpl;
import app.support.WatchDetailDao;
import app.support.WatchDetailDaoBase;
import app.support.AssetDetailDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link GoPlayDB}: creates, drops and validates the schema
 * and hands out lazily created DAO instances.
 */
@Instrumented
public final class GoPlayDB_Impl extends GoPlayDB {

    // Lazily created DAO instances.
    public volatile AssetDetailDao assetDao;
    /**
     * Holds the WatchDetailDao returned by watchDetailDao().
     */
    public volatile WatchDetailDao watchDetailDao;
    /**
     * Holds the TokenInfoDaoImpl returned by sessionRepository().
     */
    public volatile TokenInfoDaoImpl tokenInfoDao;
    /**
     * Holds the ContainerDaoImpl returned by contentDao().
     */
    public volatile ContainerDaoImpl containerDao;
    /**
     * Holds the DownloadInfoDaoImpl returned by downloadInfoDao().
     */
    public volatile DownloadInfoDaoImpl downloadInfoDao;
    /**
     * Holds the PurchaseHistoryDaoImpl returned by purchaseHistoryDao().
     */
    public volatile PurchaseHistoryDaoImpl purchaseHistoryDao;
    /**
     * Holds the TokenPurchaseDaoImpl returned by purchaseTokenStore().
     */
    public volatile TokenPurchaseDaoImpl tokenPurchaseDao;
    /**
     * Holds the ProfileDaoImpl returned by profileDao().
     */
    public volatile ProfileDaoImpl profileDao;

    // Builds the open helper that creates, drops and validates the schema.
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // RoomOpenHelper drives creation, upgrade and the open-time checks through this delegate.
        // The two hash strings passed after the delegate are the expected identity hash and a
        // legacy hash, which RoomOpenHelper compares with the row stored in room_master_table. The
        // first string must stay identical to the value that createAllTables writes, or an
        // existing database fails that comparison when it is opened.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(46) {
            // Creates all tables and the Room master table.
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // Every statement below goes through one of two calls, chosen by this flag. If the
                // object is not an Android SQLiteDatabase, the plain SupportSQLiteDatabase.execSQL
                // runs it; otherwise SQLiteInstrumentation.execSQL runs it with a cast. Both paths
                // run the same SQL string, so a new table needs both branches.
                boolean isSQLiteDatabase = (Object) database instanceof SQLiteDatabase;

                // ---- CREATE container ----
                String container = "CREATE TABLE IF NOT EXISTS `container` (`parent_id` TEXT NOT NULL, `id` TEXT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `anchor` TEXT, `layout` TEXT NOT NULL, `md` TEXT NOT NULL, `badgeList` TEXT NOT NULL, `feedType` TEXT NOT NULL, `containerList` TEXT NOT NULL, `assetList` TEXT NOT NULL, `hotlinkItems` TEXT NOT NULL, `genresGridItems` TEXT NOT NULL, PRIMARY KEY(`id`))";
                // IF NOT EXISTS leaves an existing table untouched, even one whose columns differ.
                // A changed DDL string here only takes effect on a fresh database, and the check
                // in onValidateSchema is what reports the old shape.
                if (!isSQLiteDatabase) {
                    database.execSQL(container);
                } else {
                    // The double cast through Object is needed because SupportSQLiteDatabase and
                    // SQLiteDatabase are unrelated types at compile time. It only runs after the
                    // instanceof check has passed, so it cannot throw ClassCastException.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, container);
                }

                // ---- CREATE asset ----
                String asset = "CREATE TABLE IF NOT EXISTS `asset` (`asset_primary_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` TEXT NOT NULL, `order` INTEGER NOT NULL, `tn` TEXT NOT NULL, `poster` TEXT NOT NULL, `cost` TEXT, `title` TEXT NOT NULL, `ref_id` TEXT NOT NULL, `cta` TEXT NOT NULL, `detail_cta` TEXT, `layout` TEXT NOT NULL, `watched_duration` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `subtitle` TEXT, `ctaTitle` TEXT, `badgeList` TEXT, `feedType` TEXT NOT NULL, `payment_pending` TEXT, `first_playback_done` INTEGER, `disclaimer` TEXT, `access_type` TEXT NOT NULL, `donation` TEXT, `description` TEXT, `videoID` TEXT, `refID` TEXT, `schedule` INTEGER, `duration` INTEGER, `distributor` TEXT, `rating` TEXT, `genres` TEXT, `productionYear` TEXT, `synopsis` TEXT)";
                // In asset, asset_primary_key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
                // assigns it when none is given and never reuses a value, even after rows are
                // deleted. parent_id and ref_id are plain columns, so the same content may appear
                // in several rows. `order` is quoted because ORDER is an SQL keyword.
                if (!isSQLiteDatabase) {
                    database.execSQL(asset);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, asset);
                }

                // ---- CREATE watch_detail ----
                String watchDetail = "CREATE TABLE IF NOT EXISTS `watch_detail` (`uid` TEXT NOT NULL, `watched_till` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `isComplete` INTEGER NOT NULL, `clientTimestamp` INTEGER NOT NULL, `subtitle` TEXT, `started_at` INTEGER NOT NULL, `from_downloads` INTEGER NOT NULL, `drm_licence_expiry` INTEGER NOT NULL, `drm_playback_expiry` INTEGER NOT NULL, PRIMARY KEY(`uid`))";
                // watch_detail is keyed by uid alone, so it holds at most one row per uid. Its NOT
                // NULL columns have no DEFAULT, so each insert must supply them.
                if (!isSQLiteDatabase) {
                    database.execSQL(watchDetail);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, watchDetail);
                }

                // ---- CREATE asset_detail ----
                String assetDetail = "CREATE TABLE IF NOT EXISTS `asset_detail` (`uid` TEXT NOT NULL DEFAULT '', `title` TEXT, `genre` TEXT, `cta` TEXT, `rating` TEXT, `duration` TEXT, `productionYear` TEXT, `content_duration` INTEGER NOT NULL DEFAULT 0, `landscape` TEXT, `poster` TEXT, PRIMARY KEY(`uid`))";
                // asset_detail and profile are the only tables with DEFAULT clauses. Here uid and
                // content_duration get defaults, and onValidateSchema must list the same default
                // text or the check fails.
                if (!isSQLiteDatabase) {
                    database.execSQL(assetDetail);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, assetDetail);
                }

                // ---- CREATE profile ----
                String profile = "CREATE TABLE IF NOT EXISTS `profile` (`name` TEXT, `username` TEXT, `email` TEXT, `locale` TEXT, `yob` TEXT, `phone` TEXT, `customer_id` TEXT NOT NULL, `guid` TEXT NOT NULL, `event_details` TEXT NOT NULL DEFAULT '[]', `subscriptionStatus` TEXT, `subscriptionValidity` TEXT, `subscriptionValidityDisplay` TEXT, `accessLevel` TEXT, `metadata` TEXT, `subscriptionPackage` TEXT, PRIMARY KEY(`customer_id`))";
                // profile rows are keyed by customer_id. event_details falls back to the literal
                // '[]' when an insert omits it, while the six contact columns before customer_id
                // may all be null.
                if (!isSQLiteDatabase) {
                    database.execSQL(profile);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, profile);
                }

                // ---- CREATE download_info ----
                String downloadInfo = "CREATE TABLE IF NOT EXISTS `download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `playDuration` INTEGER NOT NULL, `playDurationText` TEXT NOT NULL, `videoID` TEXT NOT NULL, `type` TEXT NOT NULL, `uid` TEXT NOT NULL, `isDownloadEnabled` INTEGER NOT NULL, `licenseDuration` INTEGER NOT NULL, `licenseExpiry` INTEGER NOT NULL, `playbackExpiry` INTEGER NOT NULL, `assetAccessType` TEXT NOT NULL, `uidSeries` TEXT, `uidSeason` TEXT, `progress` INTEGER NOT NULL, `disk_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `user_id` TEXT, `landscape` TEXT NOT NULL, `poster` TEXT NOT NULL)";
                // download_info has its own AUTOINCREMENT id, and uid is neither a key nor unique,
                // so two rows with the same uid can coexist. uidSeries, uidSeason and user_id are
                // its only nullable columns.
                if (!isSQLiteDatabase) {
                    database.execSQL(downloadInfo);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, downloadInfo);
                }

                // ---- CREATE purchase_history ----
                String purchaseHistory = "CREATE TABLE IF NOT EXISTS `purchase_history` (`orderId` TEXT NOT NULL, `itemCode` TEXT NOT NULL, `paymentToken` TEXT NOT NULL, PRIMARY KEY(`orderId`))";
                // purchase_history holds one row per orderId, and all three of its columns are NOT
                // NULL.
                if (!isSQLiteDatabase) {
                    database.execSQL(purchaseHistory);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, purchaseHistory);
                }

                // ---- CREATE token_info ----
                String tokenInfo = "CREATE TABLE IF NOT EXISTS `token_info` (`customerId` TEXT NOT NULL, `chestId` TEXT NOT NULL, `effectiveToken` INTEGER NOT NULL, `totalToken` INTEGER NOT NULL, PRIMARY KEY(`customerId`))";
                // token_info holds at most one row per customerId. effectiveToken and totalToken
                // are stored as INTEGER.
                if (!isSQLiteDatabase) {
                    database.execSQL(tokenInfo);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, tokenInfo);
                }

                // ---- CREATE token_purchase_history ----
                String tokenPurchase = "CREATE TABLE IF NOT EXISTS `token_purchase_history` (`goPlayOrderId` TEXT NOT NULL, `skuId` TEXT NOT NULL, `skuName` TEXT NOT NULL, `skuTokenValue` INTEGER NOT NULL, `bonus` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `purchaseState` INTEGER NOT NULL, PRIMARY KEY(`goPlayOrderId`))";
                // token_purchase_history is keyed by goPlayOrderId, so a second row with the same
                // goPlayOrderId conflicts with the existing one.
                if (!isSQLiteDatabase) {
                    database.execSQL(tokenPurchase);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, tokenPurchase);
                }

                // ---- Room master table + identity hash ----
                String masterDdl = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
                // room_master_table is created after the entity tables. It stores the identity
                // hash that RoomOpenHelper reads on later opens to detect a schema the code does
                // not expect.
                if (!isSQLiteDatabase) {
                    database.execSQL(masterDdl);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, masterDdl);
                }
                // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables
                // again overwrites the hash instead of adding a second row. The quoted hash is the
                // same text as the first hash argument given to RoomOpenHelper.
                String masterInsert = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c00bc83e283bda6348f48d2a69e28330')";
                if (!isSQLiteDatabase) {
                    database.execSQL(masterInsert);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, masterInsert);
                }
            }

            // Drops all tables.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                // Room calls this when it rebuilds the schema instead of migrating, and calls
                // createAllTables afterwards. The drops follow the order of the creates; since no
                // table declares a foreign key, any order works. room_master_table is not dropped
                // here, and its row is replaced when createAllTables runs again.
                boolean isSQLiteDatabase = (Object) database instanceof SQLiteDatabase;
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `container`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `container`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `asset`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `asset`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `watch_detail`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `watch_detail`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `asset_detail`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `asset_detail`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `profile`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `profile`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `download_info`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `download_info`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `purchase_history`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `purchase_history`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `token_info`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `token_info`");
                }
                if (!isSQLiteDatabase) {
                    database.execSQL("DROP TABLE IF EXISTS `token_purchase_history`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `token_purchase_history`");
                }
                if (GoPlayDB_Impl.this.mCallbacks != null) {
                    int size = GoPlayDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GoPlayDB_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Called after the database has been created.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (GoPlayDB_Impl.this.mCallbacks != null) {
                    int size = GoPlayDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        GoPlayDB_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Called when the database is opened; stores it and notifies the callbacks.
            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is assigned before internalInitInvalidationTracker runs and before the entries of mCallbacks are called, so all of
                // them already see the opened database.
                GoPlayDB_Impl.this.mDatabase = database;
                // Prepares the invalidation tracker on this connection, which lets writes to the
                // tables named in createInvalidationTracker reach observers.
                GoPlayDB_Impl.this.internalInitInvalidationTracker(database);
                if (GoPlayDB_Impl.this.mCallbacks != null) {
                    int size = GoPlayDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback receives the connection that was just stored in
                        // mDatabase. The loop is skipped entirely when mCallbacks is null.
                        GoPlayDB_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            // Called before a migration.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Called after a migration.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
                // RoomOpenHelper calls this after the migrations have run and onValidateSchema has
                // passed. dropFtsSyncTriggers removes Room's full-text-search sync triggers from
                // the migrated database; none of the tables in createAllTables is a full-text
                // table.
                DBUtil.dropFtsSyncTriggers(database);
            }

            // Compares the expected schema of every table with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // ---- container ----
                HashMap<String, TableInfo.Column> containerCols = new HashMap<>(14);
                // Each entry must mirror the CREATE statement in createAllTables. The third argument is
                // true for NOT NULL. The fourth is 1 for the primary key column and 0 otherwise. The fifth is
                // the DEFAULT clause as SQL text, or null. A column added to the DDL but not
                // here, or with a differing flag, makes equals fail on every open.
                containerCols.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, 1));
                // id carries primary key position 1 and every other container column carries 0,
                // matching the single-column PRIMARY KEY(`id`). A composite key would number its
                // columns 1, 2 and so on in key order.
                containerCols.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                containerCols.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                containerCols.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                containerCols.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                // anchor is the only nullable container column, so its notNull flag is false. The
                // DDL leaves anchor without NOT NULL.
                containerCols.put("anchor", new TableInfo.Column("anchor", "TEXT", false, 0, null, 1));
                containerCols.put("layout", new TableInfo.Column("layout", "TEXT", true, 0, null, 1));
                containerCols.put("md", new TableInfo.Column("md", "TEXT", true, 0, null, 1));
                containerCols.put("badgeList", new TableInfo.Column("badgeList", "TEXT", true, 0, null, 1));
                containerCols.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 0, null, 1));
                containerCols.put("containerList", new TableInfo.Column("containerList", "TEXT", true, 0, null, 1));
                containerCols.put("assetList", new TableInfo.Column("assetList", "TEXT", true, 0, null, 1));
                containerCols.put("hotlinkItems", new TableInfo.Column("hotlinkItems", "TEXT", true, 0, null, 1));
                containerCols.put("genresGridItems", new TableInfo.Column("genresGridItems", "TEXT", true, 0, null, 1));
                // container declares no foreign keys and no indices, so both expected sets are
                // empty. The same holds for each table checked below.
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo containerExpected = new TableInfo("container", containerCols, foreignKeys, indices);
                // TableInfo.read describes the table as it exists in the live database. For a
                // table that does not exist it returns no columns, so the comparison below fails
                // instead of throwing.
                TableInfo containerFound = TableInfo.read(database, "container");
                // The method returns at the first mismatch, so one check reports only one table
                // even if several differ. Example: if a database created `anchor` as NOT NULL, the
                // found column reads notNull true, equals fails, and the result names container
                // with both descriptions.
                if (!containerExpected.equals(containerFound)) {
                    // The text before the parenthesis is the table name and the text inside it is
                    // the entity class. RoomOpenHelper reports this message when it rejects the
                    // database.
                    return new RoomOpenHelper.ValidationResult(false, "container(com.telvazo.android.data.models.main.container.Container).\n Expected:\n" + containerExpected + "\n Found:\n" + containerFound);
                }

                // ---- asset ----
                HashMap<String, TableInfo.Column> assetCols = new HashMap<>(32);
                // asset_primary_key is the primary key at position 1. Its notNull flag is true
                // even though AUTOINCREMENT fills it, because the DDL declares it NOT NULL.
                assetCols.put("asset_primary_key", new TableInfo.Column("asset_primary_key", "INTEGER", true, 1, null, 1));
                assetCols.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, 1));
                assetCols.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                assetCols.put("tn", new TableInfo.Column("tn", "TEXT", true, 0, null, 1));
                assetCols.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
                assetCols.put("cost", new TableInfo.Column("cost", "TEXT", false, 0, null, 1));
                assetCols.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                assetCols.put("ref_id", new TableInfo.Column("ref_id", "TEXT", true, 0, null, 1));
                assetCols.put("cta", new TableInfo.Column("cta", "TEXT", true, 0, null, 1));
                assetCols.put("detail_cta", new TableInfo.Column("detail_cta", "TEXT", false, 0, null, 1));
                assetCols.put("layout", new TableInfo.Column("layout", "TEXT", true, 0, null, 1));
                // watched_duration and total_duration are NOT NULL INTEGERs, unlike the nullable
                // duration column further down.
                assetCols.put("watched_duration", new TableInfo.Column("watched_duration", "INTEGER", true, 0, null, 1));
                assetCols.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, 1));
                assetCols.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                assetCols.put("ctaTitle", new TableInfo.Column("ctaTitle", "TEXT", false, 0, null, 1));
                assetCols.put("badgeList", new TableInfo.Column("badgeList", "TEXT", false, 0, null, 1));
                assetCols.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 0, null, 1));
                assetCols.put("payment_pending", new TableInfo.Column("payment_pending", "TEXT", false, 0, null, 1));
                // first_playback_done, schedule and duration are the nullable INTEGER columns of
                // asset; every other INTEGER column in the table is NOT NULL.
                assetCols.put("first_playback_done", new TableInfo.Column("first_playback_done", "INTEGER", false, 0, null, 1));
                assetCols.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", false, 0, null, 1));
                assetCols.put("access_type", new TableInfo.Column("access_type", "TEXT", true, 0, null, 1));
                assetCols.put("donation", new TableInfo.Column("donation", "TEXT", false, 0, null, 1));
                assetCols.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                assetCols.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, 1));
                assetCols.put("refID", new TableInfo.Column("refID", "TEXT", false, 0, null, 1));
                assetCols.put("schedule", new TableInfo.Column("schedule", "INTEGER", false, 0, null, 1));
                assetCols.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
                assetCols.put("distributor", new TableInfo.Column("distributor", "TEXT", false, 0, null, 1));
                assetCols.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                assetCols.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
                assetCols.put("productionYear", new TableInfo.Column("productionYear", "TEXT", false, 0, null, 1));
                assetCols.put("synopsis", new TableInfo.Column("synopsis", "TEXT", false, 0, null, 1));
                HashSet foreignKeys2 = new HashSet<>(0);
                HashSet indices2 = new HashSet<>(0);
                TableInfo assetExpected = new TableInfo("asset", assetCols, foreignKeys2, indices2);
                TableInfo assetFound = TableInfo.read(database, "asset");
                // asset is checked only when container matched, because a container mismatch has
                // already returned.
                if (!assetExpected.equals(assetFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "asset(com.telvazo.android.data.models.main.asset.Asset).\n Expected:\n" + assetExpected + "\n Found:\n" + assetFound);
                }

                // ---- watch_detail ----
                HashMap<String, TableInfo.Column> watchDetailCols = new HashMap<>(10);
                // uid is the single TEXT key of watch_detail. watched_till is TEXT while
                // started_at and clientTimestamp are INTEGER, and a type change in the DDL must be
                // repeated here or equals fails.
                watchDetailCols.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                watchDetailCols.put("watched_till", new TableInfo.Column("watched_till", "TEXT", true, 0, null, 1));
                watchDetailCols.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("clientTimestamp", new TableInfo.Column("clientTimestamp", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                watchDetailCols.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("from_downloads", new TableInfo.Column("from_downloads", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("drm_licence_expiry", new TableInfo.Column("drm_licence_expiry", "INTEGER", true, 0, null, 1));
                watchDetailCols.put("drm_playback_expiry", new TableInfo.Column("drm_playback_expiry", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys3 = new HashSet<>(0);
                HashSet indices3 = new HashSet<>(0);
                TableInfo watchDetailExpected = new TableInfo("watch_detail", watchDetailCols, foreignKeys3, indices3);
                TableInfo watchDetailFound = TableInfo.read(database, "watch_detail");
                if (!watchDetailExpected.equals(watchDetailFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "watch_detail(com.telvazo.android.data.models.video.WatchDetail).\n Expected:\n" + watchDetailExpected + "\n Found:\n" + watchDetailFound);
                }

                // ---- asset_detail ----
                HashMap<String, TableInfo.Column> assetDetailCols = new HashMap<>(10);
                // The default is compared as text exactly as it appears after DEFAULT in the DDL,
                // quotes included. Dropping the quotes here would make asset_detail fail the
                // check.
                assetDetailCols.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, "''", 1));
                assetDetailCols.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                assetDetailCols.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
                assetDetailCols.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, 1));
                assetDetailCols.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                assetDetailCols.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                assetDetailCols.put("productionYear", new TableInfo.Column("productionYear", "TEXT", false, 0, null, 1));
                // The default for content_duration is the unquoted text "0", matching DEFAULT 0.
                // If the DDL default became DEFAULT 1, this string would have to become "1".
                assetDetailCols.put("content_duration", new TableInfo.Column("content_duration", "INTEGER", true, 0, "0", 1));
                assetDetailCols.put("landscape", new TableInfo.Column("landscape", "TEXT", false, 0, null, 1));
                assetDetailCols.put("poster", new TableInfo.Column("poster", "TEXT", false, 0, null, 1));
                HashSet foreignKeys4 = new HashSet<>(0);
                HashSet indices4 = new HashSet<>(0);
                TableInfo assetDetailExpected = new TableInfo("asset_detail", assetDetailCols, foreignKeys4, indices4);
                // The found default for uid and content_duration comes from the database's own
                // table definition. A table created before these DEFAULT clauses existed would
                // read back a null default and fail here.
                TableInfo assetDetailFound = TableInfo.read(database, "asset_detail");
                if (!assetDetailExpected.equals(assetDetailFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "asset_detail(com.telvazo.android.data.models.details.AssetDetail).\n Expected:\n" + assetDetailExpected + "\n Found:\n" + assetDetailFound);
                }

                // ---- profile ----
                HashMap<String, TableInfo.Column> profileCols = new HashMap<>(15);
                profileCols.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                profileCols.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                profileCols.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                profileCols.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
                profileCols.put("yob", new TableInfo.Column("yob", "TEXT", false, 0, null, 1));
                profileCols.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                // customer_id is the key. Besides it, guid and event_details are the only NOT NULL
                // columns of profile.
                profileCols.put("customer_id", new TableInfo.Column("customer_id", "TEXT", true, 1, null, 1));
                profileCols.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, 1));
                // event_details expects the default text '[]' with its quotes, matching DEFAULT
                // '[]' in the profile DDL. It is NOT NULL, unlike the contact columns.
                profileCols.put("event_details", new TableInfo.Column("event_details", "TEXT", true, 0, "'[]'", 1));
                profileCols.put("subscriptionStatus", new TableInfo.Column("subscriptionStatus", "TEXT", false, 0, null, 1));
                profileCols.put("subscriptionValidity", new TableInfo.Column("subscriptionValidity", "TEXT", false, 0, null, 1));
                profileCols.put("subscriptionValidityDisplay", new TableInfo.Column("subscriptionValidityDisplay", "TEXT", false, 0, null, 1));
                profileCols.put("accessLevel", new TableInfo.Column("accessLevel", "TEXT", false, 0, null, 1));
                profileCols.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
                profileCols.put("subscriptionPackage", new TableInfo.Column("subscriptionPackage", "TEXT", false, 0, null, 1));
                HashSet foreignKeys5 = new HashSet<>(0);
                HashSet indices5 = new HashSet<>(0);
                TableInfo profileExpected = new TableInfo("profile", profileCols, foreignKeys5, indices5);
                TableInfo profileFound = TableInfo.read(database, "profile");
                if (!profileExpected.equals(profileFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "profile(com.telvazo.android.data.models.profile.ProfileModel).\n Expected:\n" + profileExpected + "\n Found:\n" + profileFound);
                }

                // ---- download_info ----
                HashMap<String, TableInfo.Column> downloadCols = new HashMap<>(20);
                // id is the AUTOINCREMENT key. The remaining flags must match the download_info
                // DDL column for column, 20 columns in all.
                downloadCols.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                downloadCols.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                downloadCols.put("playDuration", new TableInfo.Column("playDuration", "INTEGER", true, 0, null, 1));
                downloadCols.put("playDurationText", new TableInfo.Column("playDurationText", "TEXT", true, 0, null, 1));
                downloadCols.put("videoID", new TableInfo.Column("videoID", "TEXT", true, 0, null, 1));
                downloadCols.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                downloadCols.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
                downloadCols.put("isDownloadEnabled", new TableInfo.Column("isDownloadEnabled", "INTEGER", true, 0, null, 1));
                downloadCols.put("licenseDuration", new TableInfo.Column("licenseDuration", "INTEGER", true, 0, null, 1));
                downloadCols.put("licenseExpiry", new TableInfo.Column("licenseExpiry", "INTEGER", true, 0, null, 1));
                downloadCols.put("playbackExpiry", new TableInfo.Column("playbackExpiry", "INTEGER", true, 0, null, 1));
                downloadCols.put("assetAccessType", new TableInfo.Column("assetAccessType", "TEXT", true, 0, null, 1));
                downloadCols.put("uidSeries", new TableInfo.Column("uidSeries", "TEXT", false, 0, null, 1));
                downloadCols.put("uidSeason", new TableInfo.Column("uidSeason", "TEXT", false, 0, null, 1));
                downloadCols.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                downloadCols.put("disk_size", new TableInfo.Column("disk_size", "INTEGER", true, 0, null, 1));
                downloadCols.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, 1));
                downloadCols.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                downloadCols.put("landscape", new TableInfo.Column("landscape", "TEXT", true, 0, null, 1));
                downloadCols.put("poster", new TableInfo.Column("poster", "TEXT", true, 0, null, 1));
                HashSet foreignKeys6 = new HashSet<>(0);
                HashSet indices6 = new HashSet<>(0);
                TableInfo downloadExpected = new TableInfo("download_info", downloadCols, foreignKeys6, indices6);
                TableInfo downloadFound = TableInfo.read(database, "download_info");
                if (!downloadExpected.equals(downloadFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_info(com.telvazo.android.data.models.download.DownloadInfoModel).\n Expected:\n" + downloadExpected + "\n Found:\n" + downloadFound);
                }

                // ---- purchase_history ----
                HashMap<String, TableInfo.Column> purchaseCols = new HashMap<>(3);
                // orderId is the only key of purchase_history, and itemCode and paymentToken are
                // both required.
                purchaseCols.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
                purchaseCols.put("itemCode", new TableInfo.Column("itemCode", "TEXT", true, 0, null, 1));
                purchaseCols.put("paymentToken", new TableInfo.Column("paymentToken", "TEXT", true, 0, null, 1));
                HashSet foreignKeys7 = new HashSet<>(0);
                HashSet indices7 = new HashSet<>(0);
                TableInfo purchaseExpected = new TableInfo("purchase_history", purchaseCols, foreignKeys7, indices7);
                TableInfo purchaseFound = TableInfo.read(database, "purchase_history");
                if (!purchaseExpected.equals(purchaseFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "purchase_history(com.telvazo.android.data.models.iap.PurchaseHistory).\n Expected:\n" + purchaseExpected + "\n Found:\n" + purchaseFound);
                }

                // ---- token_info ----
                HashMap<String, TableInfo.Column> tokenInfoCols = new HashMap<>(4);
                // customerId is the key, so token_info holds at most one row per customerId.
                tokenInfoCols.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, 1));
                tokenInfoCols.put("chestId", new TableInfo.Column("chestId", "TEXT", true, 0, null, 1));
                tokenInfoCols.put("effectiveToken", new TableInfo.Column("effectiveToken", "INTEGER", true, 0, null, 1));
                tokenInfoCols.put("totalToken", new TableInfo.Column("totalToken", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys8 = new HashSet<>(0);
                HashSet indices8 = new HashSet<>(0);
                TableInfo tokenInfoExpected = new TableInfo("token_info", tokenInfoCols, foreignKeys8, indices8);
                TableInfo tokenInfoFound = TableInfo.read(database, "token_info");
                if (!tokenInfoExpected.equals(tokenInfoFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "token_info(com.telvazo.android.data.models.token.TokenInfoModel).\n Expected:\n" + tokenInfoExpected + "\n Found:\n" + tokenInfoFound);
                }

                // ---- token_purchase_history ----
                HashMap<String, TableInfo.Column> tokenPurchaseCols = new HashMap<>(7);
                // goPlayOrderId is the key. skuTokenValue, bonus and purchaseState are the INTEGER
                // columns, and all seven columns are NOT NULL.
                tokenPurchaseCols.put("goPlayOrderId", new TableInfo.Column("goPlayOrderId", "TEXT", true, 1, null, 1));
                tokenPurchaseCols.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 0, null, 1));
                tokenPurchaseCols.put("skuName", new TableInfo.Column("skuName", "TEXT", true, 0, null, 1));
                tokenPurchaseCols.put("skuTokenValue", new TableInfo.Column("skuTokenValue", "INTEGER", true, 0, null, 1));
                tokenPurchaseCols.put("bonus", new TableInfo.Column("bonus", "INTEGER", true, 0, null, 1));
                tokenPurchaseCols.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
                tokenPurchaseCols.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys9 = new HashSet<>(0);
                HashSet indices9 = new HashSet<>(0);
                TableInfo tokenPurchaseExpected = new TableInfo("token_purchase_history", tokenPurchaseCols, foreignKeys9, indices9);
                TableInfo tokenPurchaseFound = TableInfo.read(database, "token_purchase_history");
                if (!tokenPurchaseExpected.equals(tokenPurchaseFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "token_purchase_history(com.telvazo.android.data.models.token.TokenPurchaseHistory).\n Expected:\n" + tokenPurchaseExpected + "\n Found:\n" + tokenPurchaseFound);
                }
                // This line is reached only when all nine tables matched their expected
                // descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c00bc83e283bda6348f48d2a69e28330", "0e9525d46aaddf5c7fa750af237b9516");
        // Reads the context and the database name from the Room configuration. The name is passed
        // through unchanged, and a null name means an in-memory database for
        // SupportSQLiteOpenHelper.
        Context context = configuration.context;
        String name = configuration.name;
        // Fails early instead of passing a null context to the helper factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags keep the file in the normal database directory rather than the
        // no-backup one. They also stop the helper from deleting a corrupted file during recovery.
        SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, name, openCallback, false, false);
        // The factory only builds the helper. The file is opened, created or upgraded through
        // openCallback later, when a readable or writable database is first requested.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    // Empties every table of the schema in one transaction (RoomDatabase's abstract clearAllTables).
    @Override
    public final void clearAllTables() {
        // assertNotMainThread throws when this is called on the main thread, unless the builder
        // allowed main-thread queries. The deletes and the VACUUM below can take a while.
        super.assertNotMainThread();
        // getWritableDatabase opens the file if it is not yet open, which can run createAllTables
        // or migrations before any delete.
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // All the DELETEs share one transaction, so either every table is emptied or, if an
            // exception occurs, none is.
            super.beginTransaction();
            for (String table : new String[]{"container", "asset", "watch_detail", "asset_detail", "profile", "download_info", "purchase_history", "token_info", "token_purchase_history"}) {
                // DELETE FROM keeps each table and its definition. The AUTOINCREMENT counters of
                // asset and download_info live in sqlite_sequence, so new ids continue after the
                // highest id ever used instead of restarting at 1.
                database.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, after the transaction has ended, and copies the
            // write-ahead log back into the main file. The cursor returned by query is closed at
            // once to release it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when this call was nested in
            // an outer transaction, which is still open after endTransaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    // Tracks changes to all tables of this database.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views are declared, so both maps are empty. The
        // varargs list must name the same nine tables as createAllTables, so that change
        // notifications cover each of them.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "container", "asset", "watch_detail", "asset_detail", "profile", "download_info", "purchase_history", "token_info", "token_purchase_history");
    }

    // Required type converters per DAO; none are needed.
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The keys are the DAO types returned by the getters below, such as WatchDetailDaoBase for
        // watchDetailDao and SessionRepository for sessionRepository. Each maps to an empty list,
        // so no type converter class has to be supplied for any DAO.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(ProfileStore.class, Collections.emptyList());
        map.put(DownloadInfoDao.class, Collections.emptyList());
        map.put(PurchaseHistoryDao.class, Collections.emptyList());
        map.put(PurchaseTokenStore.class, Collections.emptyList());
        map.put(ContainerDao.class, Collections.emptyList());
        map.put(WatchDetailDaoBase.class, Collections.emptyList());
        map.put(AssetDetailSource.class, Collections.emptyList());
        map.put(SessionRepository.class, Collections.emptyList());
        return map;
    }

    /**
     * No automatic migrations exist. The spec map is ignored and an empty list is returned, so no
     * schema upgrade comes from here.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * This getter uses double-checked locking. The unlocked read of the volatile field serves
     * later calls without taking a lock. The second check inside synchronized (this) stops two
     * threads that both saw null from creating two AssetDetailDao objects. The single instance is
     * returned as an AssetDetailSource.
     */
    @Override
    public final AssetDetailSource assetDetailDao() {
        if (assetDao != null) {
            return assetDao;
        }
        synchronized (this) {
            if (assetDao == null) {
                assetDao = new AssetDetailDao(this);
            }
            return assetDao;
        }
    }

    /**
     * The cached ContainerDaoImpl is built with this database and returned as a ContainerDao.
     */
    @Override
    public final ContainerDao contentDao() {
        // Uses the same double-checked locking as assetDetailDao(), so only one instance is ever
        // created per database object.
        if (containerDao != null) return containerDao;
        synchronized (this) {
            if (containerDao == null) containerDao = new ContainerDaoImpl(this);
            return containerDao;
        }
    }

    /**
     * The same pattern is written with an early return inside the lock. A WatchDetailDao is
     * created once and handed out as a WatchDetailDaoBase.
     */
    @Override
    public final WatchDetailDaoBase watchDetailDao() {
        if (watchDetailDao != null) {
            return watchDetailDao;
        }
        synchronized (this) {
            if (watchDetailDao != null) return watchDetailDao;
            watchDetailDao = new WatchDetailDao(this);
            return watchDetailDao;
        }
    }

    /**
     * Returns a new empty set, so a builder needs no AutoMigrationSpec instances for this
     * database.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    /**
     * The cached ProfileDaoImpl is returned under its ProfileStore type, and it shares this
     * database with the other DAOs.
     */
    @Override
    public final ProfileStore profileDao() {
        // Uses the same double-checked locking as assetDetailDao().
        if (profileDao != null) return profileDao;
        synchronized (this) {
            if (profileDao == null) profileDao = new ProfileDaoImpl(this);
            return profileDao;
        }
    }

    /**
     * A single DownloadInfoDaoImpl serves every caller once it has been created.
     */
    @Override
    public final DownloadInfoDao downloadInfoDao() {
        // Uses the same double-checked locking as assetDetailDao().
        if (downloadInfoDao != null) return downloadInfoDao;
        synchronized (this) {
            if (downloadInfoDao == null) downloadInfoDao = new DownloadInfoDaoImpl(this);
            return downloadInfoDao;
        }
    }

    /**
     * The cached PurchaseHistoryDaoImpl is returned as a PurchaseHistoryDao.
     */
    @Override
    public final PurchaseHistoryDao purchaseHistoryDao() {
        // Uses the same double-checked locking as assetDetailDao().
        if (purchaseHistoryDao != null) return purchaseHistoryDao;
        synchronized (this) {
            if (purchaseHistoryDao == null) purchaseHistoryDao = new PurchaseHistoryDaoImpl(this);
            return purchaseHistoryDao;
        }
    }

    /**
     * The field tokenPurchaseDao backs this getter. It holds a TokenPurchaseDaoImpl, which is
     * returned as a PurchaseTokenStore.
     */
    @Override
    public final PurchaseTokenStore purchaseTokenStore() {
        // Uses the same double-checked locking as assetDetailDao().
        if (tokenPurchaseDao != null) return tokenPurchaseDao;
        synchronized (this) {
            if (tokenPurchaseDao == null) tokenPurchaseDao = new TokenPurchaseDaoImpl(this);
            return tokenPurchaseDao;
        }
    }

    /**
     * The field tokenInfoDao backs this getter. The object returned as a SessionRepository is a
     * TokenInfoDaoImpl.
     */
    @Override
    public final SessionRepository sessionRepository() {
        // Uses the same double-checked locking as assetDetailDao().
        if (tokenInfoDao != null) return tokenInfoDao;
        synchronized (this) {
            if (tokenInfoDao == null) tokenInfoDao = new TokenInfoDaoImpl(this);
            return tokenInfoDao;
        }
    }
}
