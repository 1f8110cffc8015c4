/*
 * Defines the app's Room database and builds one shared instance of it on first use. Room
 * generates the concrete subclass, and the abstract accessors return its DAOs. InstanceProvider
 * creates the database under a fixed file name, registers five migration objects and turns on
 * destructive fallback. The migrations cover the upgrades from 26 to 30 and from 43 to 44, and
 * Room runs them in version order. Every SQL statement goes through either the instrumented
 * execSQL or the handle's own execSQL, chosen by the runtime type of the handle.
 */
package com.telvazo.android.data.db;

import app.support.AssetDetailSource;
import app.support.ContainerDao;
import app.support.DownloadInfoDao;
import app.support.ProfileStore;
import app.support.PurchaseHistoryDao;
import app.support.PurchaseTokenStore;
import app.support.SessionRepository;
import app.support.WatchDetailDaoBase;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public abstract class GoPlayDB extends RoomDatabase {
    /**
     * Null until InstanceProvider.getInstance first builds the database; after that it holds the
     * same object for the whole process, and later calls return it unchanged.
     */
    public static GoPlayDB instance;
    /**
     * getInstance is synchronized on this provider object, so concurrent first calls made through
     * this shared provider build only one database.
     */
    public static final InstanceProvider instanceProvider = new InstanceProvider();
    /**
     * These migration objects are created once, when the class loads, and are all registered by
     * getInstance on the builder.
     */
    public static final Migration26To27 migration26To27 = new Migration26To27();
    public static final Migration27To28 migration27To28 = new Migration27To28();
    public static final Migration28To29 migration28To29 = new Migration28To29();
    public static final Migration29To30 migration29To30 = new Migration29To30();
    public static final Migration43To44 migration43To44 = new Migration43To44();
    /**
     * Room implements these abstract getters in the generated subclass, so DAOs must be taken from
     * the instance that getInstance returns.
     */
    public abstract SessionRepository sessionRepository();
    public abstract ContainerDao contentDao();
    public abstract PurchaseTokenStore purchaseTokenStore();
    public abstract PurchaseHistoryDao purchaseHistoryDao();

    public abstract AssetDetailSource assetDetailDao();
    public abstract DownloadInfoDao downloadInfoDao();

    public abstract ProfileStore profileDao();
    public abstract WatchDetailDaoBase watchDetailDao();

    public static final class InstanceProvider {

        /**
         * The Application argument is used only on the call that builds the database; once
         * instance is set, later arguments are ignored.
         */
        public final synchronized GoPlayDB getInstance(Application applicationContext) {
            if (instance == null) {
                // "home_main" is the database file name, so changing it would make the app open a
                // new, empty file instead of the existing one.
                RoomDatabase.Builder<GoPlayDB> builder = Room.databaseBuilder(applicationContext, GoPlayDB.class, "home_main");
                builder.addMigrations(GoPlayDB.migration26To27);
                builder.addMigrations(GoPlayDB.migration27To28);
                builder.addMigrations(GoPlayDB.migration28To29);
                builder.addMigrations(GoPlayDB.migration29To30);
                builder.addMigrations(GoPlayDB.migration43To44);
                // If Room finds no chain of registered migrations from the on-disk version to the
                // current one, it drops and recreates every table, and all stored data is lost.
                // For example, a file at version 31 has no path, because no migration here starts
                // at 31.
                builder.fallbackToDestructiveMigration();
                // Building does not open the file; Room opens it, and runs any migrations, on the
                // first database access.
                GoPlayDB db = builder.build();
                instance = db;
            }

            return GoPlayDB.instance;
        }

    }

    /**
     * Upgrades from 26 to 27 by adding a nullable user_id column to download_info.
     */
    public static final class Migration26To27 extends Migration {
        /**
         * Package-private, so code outside this package gets the instances through GoPlayDB's
         * static fields.
         */
        Migration26To27() {
            super(26, 27);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // A plain SQLiteDatabase gets the statement through New Relic's instrumented execSQL,
            // and any other handle through its own execSQL. Every migration repeats this split,
            // and both branches must carry identical SQL.
            if ((Object) database instanceof SQLiteDatabase) {
                // The column has no default, so download rows that already exist read back a null
                // user_id.
                String str2 = "ALTER TABLE download_info ADD COLUMN \"user_id\" TEXT";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str2);
            } else {
                String str2 = "ALTER TABLE download_info ADD COLUMN \"user_id\" TEXT";
                database.execSQL(str2);
            }
        }
    }

    /**
     * Upgrades from 27 to 28 by deleting watch_detail rows whose watched_till is not made up only
     * of digits.
     */
    public static final class Migration27To28 extends Migration {
        Migration27To28() {
            super(27, 28);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            if ((Object) database instanceof SQLiteDatabase) {
                // "1200" is kept and "12.5" or "-3" is deleted. The pattern also matches an empty
                // string, so '' is kept, and a NULL makes NOT REGEXP yield NULL, so that row is
                // kept as well.
                String str2 = "DELETE FROM watch_detail WHERE watch_detail.watched_till NOT REGEXP '^[0-9]*$'";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str2);
            } else {
                String str2 = "DELETE FROM watch_detail WHERE watch_detail.watched_till NOT REGEXP '^[0-9]*$'";
                database.execSQL(str2);
            }
        }
    }

    /**
     * Upgrades from 28 to 29. SQLite's ALTER TABLE can't redefine existing columns, so
     * download_info is rebuilt by creating a copy, filling it, dropping the old table and renaming
     * the copy. Then badgeList is added to container and asset.
     */
    public static final class Migration28To29 extends Migration {
        Migration28To29() {
            super(28, 29);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            if ((Object) database instanceof SQLiteDatabase) {
                // Most columns are NOT NULL, so if any old row holds NULL in one of them, the copy
                // in the next step fails and the upgrade throws.
                String str = "CREATE TABLE `download_info_tmp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `playDuration` INTEGER NOT NULL, `playDurationText` TEXT NOT NULL, `videoID` TEXT NOT NULL, `type` TEXT NOT NULL, `uid` TEXT NOT NULL, `isDownloadEnabled` INTEGER NOT NULL, `licenseDuration" +
                        "` INTEGER NOT NULL, `uidSeries` TEXT, `uidSeason` TEXT, `progress` INTEGER NOT NULL, `disk_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `user_id` TEXT, `landscape` TEXT NOT NULL, `poster" +
                        "` TEXT NOT NULL)";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str);
            } else {
                String str = "CREATE TABLE `download_info_tmp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `playDuration` INTEGER NOT NULL, `playDurationText` TEXT NOT NULL, `videoID` TEXT NOT NULL, `type` TEXT NOT NULL, `uid` TEXT NOT NULL, `isDownloadEnabled` INTEGER NOT NULL, `licenseDuration" +
                        "` INTEGER NOT NULL, `uidSeries` TEXT, `uidSeason` TEXT, `progress` INTEGER NOT NULL, `disk_size` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `user_id` TEXT, `landscape` TEXT NOT NULL, `poster" +
                        "` TEXT NOT NULL)";
                database.execSQL(str);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                // The two column lists match by position, so each id is copied unchanged, and the
                // AUTOINCREMENT counter continues past the highest copied id.
                String str3 = "INSERT INTO download_info_tmp (id, title, playDuration, playDurationText, videoID, type, uid, isDownloadEnabled, licenseD" +
                        "uration, uidSeries, uidSeason, progress, disk_size, total_size, user_id, landscape, poster" +
                        ") SELECT id, title, playDuration, playDurationText, videoID, type, uid, isDownloadEnabled" +
                        ", licenseDuration, uidSeries, uidSeason, progress, disk_size, total_size, user_id, landsc" +
                        "ape, poster FROM download_info";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str3);
            }

            else {
                String str3 = "INSERT INTO download_info_tmp (id, title, playDuration, playDurationText, videoID, type, uid, isDownloadEnabled, licenseD" +
                        "uration, uidSeries, uidSeason, progress, disk_size, total_size, user_id, landscape, poster" +
                        ") SELECT id, title, playDuration, playDurationText, videoID, type, uid, isDownloadEnabled" +
                        ", licenseDuration, uidSeries, uidSeason, progress, disk_size, total_size, user_id, landsc" +
                        "ape, poster FROM download_info";
                database.execSQL(str3);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                // The drop has to come before the rename, because the name download_info must be
                // free for the copy to take it.
                String str5 = "DROP TABLE download_info";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str5);
            }

            else {
                String str5 = "DROP TABLE download_info";
                database.execSQL(str5);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                // After the rename the rebuilt table has the original name, and the DAOs keep
                // using that name.
                String str6 = "ALTER TABLE download_info_tmp RENAME TO download_info";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str6);
            }

            else {
                String str6 = "ALTER TABLE download_info_tmp RENAME TO download_info";
                database.execSQL(str6);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                // Added as nullable TEXT with no default, so existing container rows read null
                // here.
                String str7 = "ALTER TABLE container ADD COLUMN \"badgeList\" TEXT";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str7);
            } else {
                String str7 = "ALTER TABLE container ADD COLUMN \"badgeList\" TEXT";
                database.execSQL(str7);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                String str8 = "ALTER TABLE asset ADD COLUMN \"badgeList\" TEXT ";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str8);
            } else {
                String str8 = "ALTER TABLE asset ADD COLUMN \"badgeList\" TEXT ";
                database.execSQL(str8);
            }

        }
    }


    /**
     * Upgrades from 29 to 30 by adding two NOT NULL columns to asset_detail and clearing every
     * profile's event_details.
     */
    public static final class Migration29To30 extends Migration {
        Migration29To30() {
            super(29, 30);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            if ((Object) database instanceof SQLiteDatabase) {
                // SQLite requires a non-null default when it adds a NOT NULL column, so existing
                // rows read uid '' and content_duration 0.
                String str5 = "ALTER TABLE asset_detail  ADD COLUMN uid TEXT NOT NULL default ''";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str5);
            } else {
                String str5 = "ALTER TABLE asset_detail  ADD COLUMN uid TEXT NOT NULL default ''";
                database.execSQL(str5);
            }

            if ((Object) database instanceof SQLiteDatabase) {
                String str6 = "ALTER TABLE asset_detail  ADD COLUMN content_duration INTEGER NOT NULL default 0";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str6);
            } else {
                String str6 = "ALTER TABLE asset_detail  ADD COLUMN content_duration INTEGER NOT NULL default 0";
                database.execSQL(str6);
            }

            // Reset the event details of every profile
            if ((Object) database instanceof SQLiteDatabase) {
                // With no WHERE clause every row gets '[]', the text of an empty JSON array;
                // earlier values are lost, not converted.
                String str7 = "UPDATE profile SET \"event_details\" = '[]';";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str7);
            } else {
                String str7 = "UPDATE profile SET \"event_details\" = '[]';";
                database.execSQL(str7);
            }
        }
    }

    /**
     * Upgrades from 43 to 44. It is the only registered step above 30, so other upgrades between
     * 30 and 43 fall to the destructive rebuild.
     */
    public static final class Migration43To44 extends Migration {
        Migration43To44() {
            super(43, 44);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            if ((Object) database instanceof SQLiteDatabase) {
                // The '' default lets the NOT NULL column be added, so every existing profile
                // reads guid '' after the upgrade.
                String str5 = "ALTER TABLE profile ADD COLUMN guid TEXT NOT NULL default ''";
                SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, str5);
            } else {
                String str5 = "ALTER TABLE profile ADD COLUMN guid TEXT NOT NULL default ''";
                database.execSQL(str5);
            }

        }
    }
}
