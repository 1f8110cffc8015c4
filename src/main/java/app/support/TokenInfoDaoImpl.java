/*
 * Reads, writes and clears the token_info table through Room. The constructor builds one insert
 * adapter and one shared DELETE statement over the same database, and these are reused on every
 * call. clearCache runs synchronously on the caller's thread, while loadUser and saveUser hand a
 * Callable to CoroutinesRoom.execute and return its suspend result through the given Continuation.
 * Writes run inside a transaction that is committed only when setTransactionSuccessful is reached.
 */
package app.support;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import java.util.concurrent.Callable;

public final class TokenInfoDaoImpl implements SessionRepository {
  public final RoomDatabase database;

  public final TokenInfoInsertAdapter insertAdapter;

  public final TokenInfoClearStatement clearStatement;

  public TokenInfoDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new TokenInfoInsertAdapter(database);
    this.clearStatement = new TokenInfoClearStatement(database);
  }

  @Override
  public void clearCache() {
    // This blocking call is rejected by Room when made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      // runs the DELETE statement
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Without the successful mark set above, ending the transaction rolls the delete back. The
      // statement is then released in the finally block so it can be reused even after a failure.
      database.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public Object loadUser(final String customerId,
      final Continuation<? super TokenInfoModel> $completion) {
    final String _sql = "SELECT * FROM token_info WHERE customerId = ? LIMIT 1";
    // Pooled query with one bind slot; it is released after its single run inside call().
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null customerId is bound as SQL NULL, and "customerId = NULL" never matches, so the result
    // is null.
    if (customerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TokenInfoModel>() {
      @Override
      public TokenInfoModel call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "customerId");
          final int _cursorIndexOfChestId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "chestId");
          final int _cursorIndexOfEffectiveToken = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "effectiveToken");
          final int _cursorIndexOfTotalToken = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "totalToken");
          final TokenInfoModel _result;
          // LIMIT 1 leaves at most one row; an empty cursor makes the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpChestId;
            if (_cursor.isNull(_cursorIndexOfChestId)) {
              _tmpChestId = null;
            } else {
              _tmpChestId = _cursor.getString(_cursorIndexOfChestId);
            }
            final long _tmpEffectiveToken;
            _tmpEffectiveToken = _cursor.getLong(_cursorIndexOfEffectiveToken);
            final long _tmpTotalToken;
            _tmpTotalToken = _cursor.getLong(_cursorIndexOfTotalToken);
            _result = new TokenInfoModel(_tmpCustomerId,_tmpChestId,_tmpEffectiveToken,_tmpTotalToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveUser(final TokenInfoModel token,
      final Continuation<? super UnitValue> $completion) {
    // true runs the Callable in Room's transaction context, and the explicit begin and end pair
    // below marks the insert as committed.
    return CoroutinesRoom.execute(database, true, new Callable<UnitValue>() {
      @Override
      public UnitValue call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(token);
          database.setTransactionSuccessful();
          return UnitValue.instance;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
