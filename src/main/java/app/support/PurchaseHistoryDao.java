package app.support;

import com.telvazo.android.data.models.iap.PurchaseHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase_history table: stores purchases, lists them, deletes one by its order id.
 */
public abstract class PurchaseHistoryDao {
    public abstract void deleteByOrderId(String orderId);

    public abstract void insertAll(List<PurchaseHistory> list);

    public abstract ArrayList<PurchaseHistory> getPurchaseList();
}
