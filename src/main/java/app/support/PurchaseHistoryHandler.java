package app.support;

import com.telvazo.android.data.models.iap.PurchaseHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the result of loading purchase history, either the list or a failure message.
 */
public abstract class PurchaseHistoryHandler {
    public abstract void onFailure(String message);

    public abstract void onHistoryLoaded(List<PurchaseHistory> list);

    public abstract ArrayList<PurchaseHistory> getPurchaseList();
}
