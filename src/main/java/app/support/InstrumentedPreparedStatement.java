/*
 * Prepared statement backed by an Android SQLiteStatement. Bind calls go to the compiled statement
 * and, when boundArgs is non-null, are also recorded. executeQuery turns those recorded values
 * into string selection arguments for a cursor, and reuses the previous cursor through requery
 * when it can. execute and executeUpdate run the compiled statement directly. Android SQL
 * exceptions are passed to SqlErrors.rethrow, and the variants that take an SQL string throw
 * UnsupportedOperationException.
 */
package app.support;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

@Instrumented
public final class InstrumentedPreparedStatement extends BasePreparedStatement {
    /**
     * Cursor from the last executeQuery. It is reused by the next query and closed in close.
     */
    public SQLiteCursor cursor;
    public final DatabaseConnection database;
    public final SQLiteStatement statement;

    public InstrumentedPreparedStatement(DatabaseConnection connection, String str, int i) throws SQLException {
        super(connection, str, i);
        this.database = connection;
        // Compiled once here, so invalid SQL fails when the statement is constructed.
        this.statement = connection.db.compileStatement(str);
    }

    @Override
    public final void bindLong(int i, long j) {
        this.statement.bindLong(i, j);
        // The recorded copy of bound values feeds executeQuery. It is only kept when boundArgs
        // exists.
        ArrayList arrayList = this.boundArgs;
        if (arrayList != null) {
            arrayList.add(Long.valueOf(j));
        }
    }

    @Override
    public final void clearParameters() throws SQLException {
        checkOpen();
        this.statement.clearBindings();
        ArrayList arrayList = this.boundArgs;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final void close() throws SQLException {
        // Bindings are cleared first, then the statement and any cursor are closed, and only then
        // the base statement.
        clearParameters();
        this.statement.close();
        SQLiteCursor sQLiteCursor = this.cursor;
        if (sQLiteCursor != null) {
            sQLiteCursor.close();
        }
        super.close();
    }

    @Override
    public final boolean execute(String str, int i) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ResultSet executeQuery(String str) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int executeUpdate(String str, int i) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void bindValue(int i, Object obj) {
        // null binds SQL NULL and records null. Any other object is bound as text through
        // toString, so an Integer 5 is bound and recorded as "5".
        if (obj == null) {
            this.statement.bindNull(i);
            ArrayList arrayList = this.boundArgs;
            if (arrayList != null) {
                arrayList.add(null);
                return;
            }
            return;
        }
        String obj2 = obj.toString();
        this.statement.bindString(i, obj2);
        ArrayList arrayList2 = this.boundArgs;
        if (arrayList2 != null) {
            arrayList2.add(obj2);
        }
    }

    @Override
    public final void bindDouble(int i, double d) {
        this.statement.bindDouble(i, d);
        ArrayList arrayList = this.boundArgs;
        if (arrayList != null) {
            arrayList.add(Double.valueOf(d));
        }
    }

    @Override
    public final boolean execute() throws SQLException {
        checkOpen();
        try {
            this.statement.execute();
            // Always returns false, which in JDBC terms means the statement produced no result
            // set.
            return false;
        } catch (android.database.SQLException e) {
            SqlErrors.rethrow(e);
            // If rethrow ever returns normally, this throw ends the path with a
            // NullPointerException.
            throw null;
        }
    }

    @Override
    public final ResultSet executeQuery() throws SQLException {
        checkOpen();
        try {
            // Every recorded value becomes a string argument, and null entries stay null. Example:
            // recorded [7L, null, "a"] gives ["7", null, "a"].
            String[] strArr = new String[this.boundArgs.size()];
            for (int i = 0; i < this.boundArgs.size(); i++) {
                Object obj = this.boundArgs.get(i);
                if (obj != null) {
                    strArr[i] = obj.toString();
                }
            }
            SQLiteCursor sQLiteCursor = this.cursor;
            if (sQLiteCursor != null) {
                sQLiteCursor.setSelectionArguments(strArr);
                // If the reused cursor cannot requery, it is closed and dropped so that a fresh
                // cursor is created below.
                if (!this.cursor.requery()) {
                    this.cursor.close();
                    this.cursor = null;
                }
            }
            if (this.cursor == null) {
                SQLiteDatabase sQLiteDatabase = this.database.db;
                String sql = getSql();
                // A database of type SQLiteDatabase goes through SQLiteInstrumentation.rawQuery;
                // otherwise rawQuery is called directly.
                this.cursor = (SQLiteCursor) (!(sQLiteDatabase instanceof SQLiteDatabase) ? sQLiteDatabase.rawQuery(sql, strArr) : SQLiteInstrumentation.rawQuery(sQLiteDatabase, sql, strArr));
            }
            CursorResultSet resultSet = new CursorResultSet(this, this.cursor, false);
            // The result set is kept on the statement as well as returned.
            this.resultSet = resultSet;
            return resultSet;
        } catch (android.database.SQLException e) {
            SqlErrors.rethrow(e);
            throw null;
        }
    }

    @Override
    public final int executeUpdate() throws SQLException {
        checkOpen();
        // The value 1 matches Statement.RETURN_GENERATED_KEYS. Only that mode runs an insert and
        // exposes the new row ID as generated keys. Every other mode runs update/delete and stores
        // the number of changed rows.
        if (this.autoGeneratedKeys != 1) {
            try {
                this.updateCount = this.statement.executeUpdateDelete();
            } catch (android.database.SQLException e) {
                SqlErrors.rethrow(e);
                throw null;
            }
        } else {
            try {
                long executeInsert = this.statement.executeInsert();
                this.generatedKeys = new InsertKeysResultSet(this, executeInsert);
                // An insert always reports exactly one affected row.
                this.updateCount = 1;
            } catch (android.database.SQLException e2) {
                SqlErrors.rethrow(e2);
                throw null;
            }
        }
        return this.updateCount;
    }
}
