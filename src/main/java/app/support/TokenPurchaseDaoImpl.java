/*
 * Room data access for the token purchase history table: addToken inserts a row, getTokens reads
 * every row back as objects, and removeToken deletes rows by purchase token. Each method first
 * asserts that it is not inside a suspending transaction. It then does its work inside a database
 * transaction that is marked successful only after the work completes, so a thrown error ends the
 * transaction without committing.
 */
package app.support;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.db.GoPlayDB;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenPurchaseDaoImpl extends PurchaseTokenStore {
    public final TokenPurchaseHistoryInsert insertAdapter;
    public final RoomDatabase database;
    public final DeletePurchaseHistoryQuery deleteStatement;

    public TokenPurchaseDaoImpl(GoPlayDB database) {
        this.database = database;
        // The insert adapter and the delete query are built once from the same database and reused
        // by every call.
        this.insertAdapter = new TokenPurchaseHistoryInsert(database);
        this.deleteStatement = new DeletePurchaseHistoryQuery(database);
        new AtomicBoolean(false);
    }

    @Override
    public final void addToken(TokenPurchaseHistory history) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(history);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<TokenPurchaseHistory> getTokens() {
        // The query has no bind arguments, hence the count of 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM token_purchase_history", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the query without copying the cursor and without a cancellation signal.
            Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws instead of yielding -1.
                int orderIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "goPlayOrderId");
                int skuIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
                int skuNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "skuName");
                int tokenValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "skuTokenValue");
                int bonusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bonus");
                int purchaseTokenIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
                int purchaseStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "purchaseState");
                ArrayList<TokenPurchaseHistory> list = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    // Text columns become null when the stored value is NULL; the three integer
                    // columns are read directly with getInt.
                    String orderId = cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex);
                    String skuId = cursor.isNull(skuIdIndex) ? null : cursor.getString(skuIdIndex);
                    String skuName = cursor.isNull(skuNameIndex) ? null : cursor.getString(skuNameIndex);
                    int tokenValue = cursor.getInt(tokenValueIndex);
                    int bonus = cursor.getInt(bonusIndex);
                    String purchaseToken = cursor.isNull(purchaseTokenIndex) ? null : cursor.getString(purchaseTokenIndex);
                    int purchaseState = cursor.getInt(purchaseStateIndex);
                    list.add(new TokenPurchaseHistory(orderId, skuId, skuName, tokenValue, bonus, purchaseToken, purchaseState));
                }
                // Marked successful only after every row is read; an exception in the loop skips
                // this, and the transaction ends unsuccessfully.
                this.database.setTransactionSuccessful();
                return list;
            }
            finally {
                // The cursor and the pooled query are released before the outer finally ends the
                // transaction.
                cursor.close();
                query.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void removeToken(String purchaseToken) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null token binds SQL NULL to parameter 1 rather than a string.
        if(purchaseToken == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, purchaseToken);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            // The statement goes back to its holder only after the transaction ends, whether or
            // not the delete succeeded.
            this.deleteStatement.release(statement);
        }
    }
}
