/*
 * A Room shared statement that deletes the purchase history row whose orderId matches the single
 * bound argument.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import com.telvazo.android.data.db.GoPlayDB;

public final class PurchaseHistoryDeleteStatement extends SharedSQLiteStatement {
    public PurchaseHistoryDeleteStatement(GoPlayDB mDatabase) {
        super(mDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM purchase_history WHERE orderId = ?";
    }
}
