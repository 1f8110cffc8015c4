package com.telvazo.beacon.db;

import app.support.CarouselRepository;
import app.support.DatabaseHelper;
import app.support.Marker26;
import app.support.PendingEventDaoImpl;
import app.support.SqlDatabase;
import app.support.TableChangeTracker;
import app.support.TableSchema;
import app.support.qd0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.f;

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
     * Volatile so the unlocked read in pendingEventDao() sees a fully built instance.
     */
    public volatile PendingEventDaoImpl _pendingEventDao;

    @Override
    public final TableChangeTracker e() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only pending_events is tracked; there are no shadow tables or views.
        return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "pending_events");
    }

    @Override
    public final DatabaseHelper f(androidx.room.b configuration) {
        f _openCallback = new f(configuration, new f.a_2(1) {
            @Override
            public final void a(SqlDatabase _db) {
                // Instrumented databases route their SQL through New Relic
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // AUTOINCREMENT keeps ids rising and never reuses one, even after rows are
                    // deleted.
                    _db.runStatement("CREATE TABLE IF NOT EXISTS `pending_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialized_event` TEXT NOT NULL)");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"CREATE TABLE IF NOT EXISTS `pending_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialized_event` TEXT NOT NULL)");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.runStatement("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // INSERT OR REPLACE on a fixed id keeps a single row; this hash must equal the
                    // one passed as the identity hash below.
                    _db.runStatement("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1cc448f7b6f8d97ebdd856bd46beee1')");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1cc448f7b6f8d97ebdd856bd46beee1')");
                }

            }

            @Override
            public final void b(SqlDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // Dropping the table discards every pending event still stored.
                    _db.runStatement("DROP TABLE IF EXISTS `pending_events`");
                } else {
                    SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) _db;
                    SQLiteInstrumentation.execSQL(sqliteDb,"DROP TABLE IF EXISTS `pending_events`");
                }

                List<RoomDatabase.b> _mCallbacks = BeaconDatabase_Impl.this.g;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.g.get(i).getClass();
                    }
                }

            }

            @Override
            public final void c() {
                List<RoomDatabase.b> _mCallbacks = BeaconDatabase_Impl.this.g;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.g.get(i).getClass();
                    }
                }

            }

            @Override
            public final void d(SqlDatabase _db) {
                // Assigned first, so the calls and callbacks below already see this database in
                // field a.
                BeaconDatabase_Impl.this.a = _db;
                BeaconDatabase_Impl.this.l(_db);
                List<RoomDatabase.b> _mCallbacks = BeaconDatabase_Impl.this.g;
                if (_mCallbacks != null) {
                    int i = 0;

                    for(int size = _mCallbacks.size(); i < size; ++i) {
                        BeaconDatabase_Impl.this.g.get(i).a(_db);
                    }
                }

            }

            @Override
            public final void f(SqlDatabase db) {
                qd0.a(db);
            }

            @Override
            public final void e() {
            }

            // Column definitions here must mirror the CREATE TABLE statement; any difference makes
            // validation return false with both schemas in the message.
            @Override
            public final f.b g(SqlDatabase _db) {
                HashMap _columnsPendingEvents = new HashMap(2);
                // Both columns are declared NOT NULL, matching the table definition.
                _columnsPendingEvents.put("id", new TableSchema.Column(1, "id", "INTEGER", (String)null, true, 1));
                _columnsPendingEvents.put("serialized_event", new TableSchema.Column(0, "serialized_event", "TEXT", (String)null, true, 1));
                HashSet _foreignKeysPendingEvents = new HashSet(0);
                HashSet _indicesPendingEvents = new HashSet(0);
                TableSchema _infoPendingEvents = new TableSchema("pending_events", _columnsPendingEvents, _foreignKeysPendingEvents, _indicesPendingEvents);
                TableSchema _existingPendingEvents = TableSchema.read(_db, "pending_events");
                if (!_infoPendingEvents.equals(_existingPendingEvents)) {
                    return new f.b(false, "pending_events(com.telvazo.beacon.db.PendingEventEntity).\n Expected:\n" + _infoPendingEvents + "\n Found:\n" + _existingPendingEvents);
                } else {
                    return new f.b(true, (String)null);
                }
            }
        }, "b1cc448f7b6f8d97ebdd856bd46beee1", "58cb1484b07d714d4a9d27bf7e78ff5b");
        Context context = configuration.b;
        String databaseName = configuration.c;
        // A null context fails here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            DatabaseHelper.Configuration2 _sqliteConfig = new DatabaseHelper.Configuration2(context, databaseName, _openCallback, false);
            return configuration.a.newHelper(_sqliteConfig);
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap _typeConvertersMap = new HashMap();
        // The DAO type is registered with no type converters.
        _typeConvertersMap.put(CarouselRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends Marker26>> h() {
        return new HashSet();
    }

    @Override
    public final List g() {
        return Arrays.asList();
    }

    /**
     * Double-checked locking: at most one PendingEventDaoImpl is created per database.
     */
    @Override
    public final CarouselRepository pendingEventDao() {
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
