/*
 * Stores and reads purchase history through Room. insertAll writes a list, getPurchaseList turns
 * every row of purchase_history into objects, and deleteByOrderId removes rows for one order ID.
 * All three use one database handle and first assert that they are not inside a suspending
 * transaction. The insert and delete statements come from their adapters, are acquired per call
 * and are released in finally blocks.
 */
package app.support;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.iap.PurchaseHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each method begins a transaction, marks it successful only after its work succeeds, and ends it
 * in finally, so it ends even on failure.
 */
public final class PurchaseHistoryDaoImpl extends PurchaseHistoryDao {
    public final RoomDatabase database;
    public final PurchaseHistoryInsertAdapter insertAdapter;
    public final PurchaseHistoryDeleteStatement deleteAdapter;

    public PurchaseHistoryDaoImpl(GoPlayDB database) {
        this.database = database;
        this.insertAdapter = new PurchaseHistoryInsertAdapter(database);
        this.deleteAdapter = new PurchaseHistoryDeleteStatement(database);
        new AtomicBoolean(false);
    }

    @Override
    public final void insertAll(List<PurchaseHistory> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            PurchaseHistoryInsertAdapter insertAdapter = this.insertAdapter;
            // One compiled statement serves every element: each bind overwrites its arguments
            // before executeInsert runs it.
            SupportSQLiteStatement acquire = insertAdapter.acquire();
            try {
                // If any insert throws, success is never marked, so endTransaction rolls back the
                // rows this call already inserted; an empty list inserts nothing but still
                // commits.
                for (PurchaseHistory next : list) {
                    insertAdapter.bind(acquire, next);
                    acquire.executeInsert();
                }
            } finally {
                // Releasing even on failure returns the statement to the adapter for later calls.
                insertAdapter.release(acquire);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getPurchaseList() {
        ArrayList arrayList;
        // The query has no bound arguments; it is released on both the success path and the
        // failure path.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM purchase_history", 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // false means the cursor is not copied, and null means no cancellation signal.
            Cursor query2 = androidx.room.util.DBUtil.query(this.database, query, false, null);
            try {
                // Columns are found by name, so their order in the table does not matter.
                int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query2, "orderId");
                int columnIndex2 = androidx.room.util.CursorUtil.getColumnIndex(query2, "itemCode");
                int columnIndex3 = androidx.room.util.CursorUtil.getColumnIndex(query2, "paymentToken");
                // Sizing the list by the row count avoids growth while it is filled; zero rows
                // give an empty list.
                arrayList = new ArrayList(query2.getCount());
                while (query2.moveToNext()) {
                    // SQL NULLs become null fields, passed in the order orderId, itemCode,
                    // paymentToken.
                    arrayList.add(new PurchaseHistory(query2.isNull(columnIndex) ? null : query2.getString(columnIndex), query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2), query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3)));
                }
                // Success is marked only after every row is read; if reading throws, the cursor and
                // query are closed and the error is rethrown.
                this.database.setTransactionSuccessful();
                query2.close();
                query.release();
            } catch (Throwable th) {
                query2.close();
                query.release();
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
        // Reached only after the transaction ends, so the result is never null; failures throw
        // instead.
        return arrayList;
    }

    @Override
    public final void deleteByOrderId(String orderId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released after it ends.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        // Parameter 1 is bound before the transaction begins, using SQL NULL for a null ID.
        if (orderId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, orderId);
        }
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded, so deleting nothing still commits.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, whether the delete succeeded or failed.
            this.deleteAdapter.release(acquire);
        }
    }
}
