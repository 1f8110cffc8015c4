/*
 * Abstract storage contract for token purchases: add one, list all of them, or remove one by its
 * purchase token.
 */
package app.support;

import java.util.ArrayList;

public abstract class PurchaseTokenStore {

    public abstract void addToken(TokenPurchaseHistory purchase);

    public abstract ArrayList<TokenPurchaseHistory> getTokens();

    public abstract void removeToken(String purchaseToken);
}
