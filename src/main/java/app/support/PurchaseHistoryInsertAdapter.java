/*
 * Room insertion adapter that writes PurchaseHistory rows: createQuery supplies the SQL with three
 * placeholders, and bind fills them from one entity for each insert.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.iap.PurchaseHistory;

public final class PurchaseHistoryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement positionedSource, Object obj) {
        PurchaseHistory purchaseHistory = (PurchaseHistory) obj;
        // Placeholders are 1-based and follow the column order of the query: 1 is orderId, 2 is
        // itemCode, 3 is paymentToken; a null field is stored as SQL NULL.
        if (purchaseHistory.getOrderId() == null) {
            positionedSource.bindNull(1);
        } else {
            positionedSource.bindString(1, purchaseHistory.getOrderId());
        }
        if (purchaseHistory.getItemCode() == null) {
            positionedSource.bindNull(2);
        } else {
            positionedSource.bindString(2, purchaseHistory.getItemCode());
        }
        if (purchaseHistory.getPaymentToken() == null) {
            positionedSource.bindNull(3);
        } else {
            positionedSource.bindString(3, purchaseHistory.getPaymentToken());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that clashes on a unique key overwrite the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `purchase_history` (`orderId`,`itemCode`,`paymentToken`) VALUES (?,?,?)";
    }

    public PurchaseHistoryInsertAdapter(GoPlayDB goPlayDB) {
        super(goPlayDB);
    }
}
