/*
 * Value object for one token purchase: order and SKU ids, SKU name, token value, bonus, purchase
 * token and purchase state. equals, hashCode and toString all cover the same seven fields, so two
 * records with equal fields compare equal and hash alike.
 */
package app.support;

public final class TokenPurchaseHistory {
    /**
     * Every field is public and mutable. Changing one while the object sits in a hash-based
     * collection changes its hashCode and can make it unfindable there.
     */
    public int bonus;
    public String goPlayOrderId;
    public int purchaseState;
    public String purchaseToken;
    public String skuId;
    public String skuName;
    public int skuTokenValue;

    public TokenPurchaseHistory(String goPlayOrderId, String skuId, String skuName, int skuTokenValue, int bonus, String purchaseToken, int purchaseState) {
        // The four string arguments are passed with their parameter names to
        // RequiredParams.requireEachPair before any field is set. The int arguments accept any
        // value.
        RequiredParams.requireEachPair(goPlayOrderId, "goPlayOrderId", skuId, "skuId", skuName, "skuName", purchaseToken, "purchaseToken");
        this.goPlayOrderId = goPlayOrderId;
        this.skuId = skuId;
        this.skuName = skuName;
        this.skuTokenValue = skuTokenValue;
        this.bonus = bonus;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. The strings go through
        // CommonUtils.hashCombine, the token value and bonus are added and multiplied directly,
        // and purchaseState is added last without a multiply. goPlayOrderId.hashCode() is called
        // directly, so this relies on that field being non-null.
        return CommonUtils.hashCombine(this.purchaseToken, ((((CommonUtils.hashCombine(this.skuName, CommonUtils.hashCombine(this.skuId, this.goPlayOrderId.hashCode() * 31, 31), 31) + this.skuTokenValue) * 31) + this.bonus) * 31), 31) + this.purchaseState;
    }

    @Override
    public final String toString() {
        // Produces TokenPurchaseHistory(goPlayOrderId=…, …, purchaseState=N), with the closing
        // parenthesis appended after the last int.
        return AppUtils2.appendIntAndChar(AppUtils2.startStringBuilder("TokenPurchaseHistory(goPlayOrderId=").append(this.goPlayOrderId).append(", skuId=").append(this.skuId).append(", skuName=").append(this.skuName).append(", skuTokenValue=").append(this.skuTokenValue).append(", bonus=").append(this.bonus).append(", purchaseToken=").append(this.purchaseToken).append(", purchaseState="), this.purchaseState, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenPurchaseHistory)) {
            return false;
        }
        TokenPurchaseHistory tokenPurchaseHistory = (TokenPurchaseHistory) obj;
        // Strings are compared through LangChecks.areEqual and ints with ==, and the && chain
        // stops at the first field that differs.
        return LangChecks.areEqual(this.goPlayOrderId, tokenPurchaseHistory.goPlayOrderId) && LangChecks.areEqual(this.skuId, tokenPurchaseHistory.skuId) && LangChecks.areEqual(this.skuName, tokenPurchaseHistory.skuName) && this.skuTokenValue == tokenPurchaseHistory.skuTokenValue && this.bonus == tokenPurchaseHistory.bonus && LangChecks.areEqual(this.purchaseToken, tokenPurchaseHistory.purchaseToken) && this.purchaseState == tokenPurchaseHistory.purchaseState;
    }
}
