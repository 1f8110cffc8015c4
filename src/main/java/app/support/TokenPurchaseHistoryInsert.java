/*
 * A Room insertion adapter for token purchase history. The query names seven columns, and bind
 * fills their placeholders from one entity in the same order.
 */
package app.support;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvazo.android.data.db.GoPlayDB;

public final class TokenPurchaseHistoryInsert extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement bindableStatement, Object entity) {
        // Indexes start at 1 and follow the column order in createQuery. Null strings are bound as
        // SQL NULL, and the numeric fields are always bound as longs.
        TokenPurchaseHistory tokenPurchaseHistory = (TokenPurchaseHistory) entity;
        String str = tokenPurchaseHistory.goPlayOrderId;
        if (str == null) {
            bindableStatement.bindNull(1);
        } else {
            bindableStatement.bindString(1, str);
        }
        str = tokenPurchaseHistory.skuId;
        if (str == null) {
            bindableStatement.bindNull(2);
        } else {
            bindableStatement.bindString(2, str);
        }
        str = tokenPurchaseHistory.skuName;
        if (str == null) {
            bindableStatement.bindNull(3);
        } else {
            bindableStatement.bindString(3, str);
        }
        bindableStatement.bindLong(4, tokenPurchaseHistory.skuTokenValue);
        bindableStatement.bindLong(5, tokenPurchaseHistory.bonus);
        str = tokenPurchaseHistory.purchaseToken;
        if (str == null) {
            bindableStatement.bindNull(6);
        } else {
            bindableStatement.bindString(6, str);
        }
        bindableStatement.bindLong(7, tokenPurchaseHistory.purchaseState);
    }

    public TokenPurchaseHistoryInsert(GoPlayDB mDatabase) {
        super(mDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that collides with an existing key or unique row replace that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `token_purchase_history` (`goPlayOrderId`,`skuId`,`skuName`,`skuTokenValue`,`bonus`,`purchaseToken`,`purchaseState`) VALUES (?,?,?,?,?,?,?)";
    }
}
