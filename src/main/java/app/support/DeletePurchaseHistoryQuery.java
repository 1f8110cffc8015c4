/*
 * Gives Room a reusable statement that deletes token purchase history rows whose goPlayOrderId
 * equals the single bound argument.
 */
package app.support;

import androidx.room.SharedSQLiteStatement;

import com.telvazo.android.data.db.GoPlayDB;

public final class DeletePurchaseHistoryQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM token_purchase_history WHERE goPlayOrderId = ?";
    }

    public DeletePurchaseHistoryQuery(GoPlayDB database) {
        super(database);
    }
}
