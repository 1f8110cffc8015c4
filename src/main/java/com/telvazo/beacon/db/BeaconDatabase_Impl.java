/*
 * Concrete Room database for a single pending_events table, which holds an auto-increment id and a
 * serialized_event text column. createOpenHelper wires up a version-1 RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema, then builds the SQLite helper through the
 * configuration's factory. Each SQL statement goes through SQLiteInstrumentation.execSQL when the
 * handle is a framework SQLiteDatabase, and through the handle's own execSQL otherwise. The DAO is
 * built lazily, at most once, under the instance lock.
 */
package com.telvazo.beacon.db;

import app.support.CarouselRepository;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.support.PendingEventDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class BeaconDatabase_Impl extends BeaconDatabase {
    /**
     * Written only inside pendingEventDao. It is volatile so that the unlocked read there sees a
     * fully built instance.
     */
    public volatile PendingEventDaoImpl _pendingEventDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // There are no shadow or view tables, so pending_events is the only table whose changes
        // the tracker reports.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_events");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version is 1. Of the two hash strings passed after the delegate, the first must
        // stay identical to the value inserted into room_master_table in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Instrumented databases route their SQL through New Relic
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // IF NOT EXISTS makes a rerun harmless. AUTOINCREMENT keeps SQLite from
                    // reusing ids of deleted rows.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialized_event` TEXT NOT NULL)");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"CREATE TABLE IF NOT EXISTS `pending_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialized_event` TEXT NOT NULL)");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // Room's bookkeeping table. Its single row, id 42, stores the identity hash
                    // that Room compares on later opens.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1cc448f7b6f8d97ebdd856bd46beee1')");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1cc448f7b6f8d97ebdd856bd46beee1')");
                }

            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `pending_events`");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"DROP TABLE IF EXISTS `pending_events`");
                }

                // Callbacks are iterated here, but no callback method is invoked; getClass only
                // dereferences each entry.
                List<? extends RoomDatabase.Callback> _mCallbacks = BeaconDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }

            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _mCallbacks = BeaconDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }

            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first, then the invalidation tracker attaches to it. Only
                // after both steps does each callback's onOpen run, in list order.
                BeaconDatabase_Impl.this.mDatabase = _db;
                BeaconDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _mCallbacks = BeaconDatabase_Impl.this.mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers after a migration. The schema created
                // above defines no such tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsPendingEvents = new HashMap(2);
                // id is expected to be INTEGER, not null and primary-key position 1.
                // serialized_event is TEXT, not null and outside the key (position 0).
                _columnsPendingEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
                _columnsPendingEvents.put("serialized_event", new TableInfo.Column("serialized_event", "TEXT", true, 0, (String)null, 1));
                HashSet _foreignKeysPendingEvents = new HashSet(0);
                HashSet _indicesPendingEvents = new HashSet(0);
                TableInfo _infoPendingEvents = new TableInfo("pending_events", _columnsPendingEvents, _foreignKeysPendingEvents, _indicesPendingEvents);
                TableInfo _existingPendingEvents = TableInfo.read(_db, "pending_events");
                // Any difference the TableInfo comparison detects fails validation. The message
                // names the entity class and prints both the expected and the found table info.
                if (!_infoPendingEvents.equals(_existingPendingEvents)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_events(com.telvazo.beacon.db.PendingEventEntity).\n Expected:\n" + _infoPendingEvents + "\n Found:\n" + _existingPendingEvents);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "b1cc448f7b6f8d97ebdd856bd46beee1", "58cb1484b07d714d4a9d27bf7e78ff5b");
        Context context = configuration.context;
        String databaseName = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // databaseName is passed on unchanged even when null, which in Room denotes an
            // in-memory database.
            SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, databaseName, _openCallback, false, false);
            return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // Declares that CarouselRepository needs no type converters.
        _typeConvertersMap.put(CarouselRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, matching the empty list returned by
        // getAutoMigrations.
        return new HashSet();
    }

    /**
     * Empties the pending_events table in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database allows main-thread queries, because
        // the delete runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only pending_events is emptied; room_master_table keeps its identity row.
            db.execSQL("DELETE FROM `pending_events`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws. If setTransactionSuccessful was not reached, the
            // transaction rolls back.
            super.endTransaction();
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public final CarouselRepository pendingEventDao() {
        // Fast path without the lock once the DAO exists. The second null check inside the lock
        // stops two threads from each building one.
        if (this._pendingEventDao != null) {
            return this._pendingEventDao;
        } else {
            synchronized(this) {
                if (this._pendingEventDao == null) {
                    this._pendingEventDao = new PendingEventDaoImpl(this);
                }

                return this._pendingEventDao;
            }
        }
    }
}
