/*
 * Reads a product's id, type and optional offer token from JSON and gives the result value
 * semantics. A missing id or type becomes an empty string, while a missing or empty offer token is
 * stored as null.
 */
package app.support;

import java.util.Arrays;

import org.json.JSONObject;

public final class ProductInfo {
    public final String productId;
    public final String productType;
    public final String offerToken;

    public ProductInfo(JSONObject json) {
        productId = json.optString("productId");
        productType = json.optString("productType");
        String token = json.optString("offerToken");
        // Turning empty into null makes a missing token and an empty one equal.
        offerToken = true == token.isEmpty() ? null : token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductInfo)) {
            return false;
        }
        ProductInfo productInfo = (ProductInfo) obj;
        if (!productId.equals(productInfo.productId) || !productType.equals(productInfo.productType)) {
            return false;
        }
        String offerToken = this.offerToken;
        String offerToken2 = productInfo.offerToken;

        // Null-safe match: two nulls are equal, but null against a token is not.
        return offerToken == offerToken2 || offerToken != null && offerToken.equals(offerToken2);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{productId, productType, offerToken});
    }

    @Override
    public final String toString() {
        return String.format("{id: %s, type: %s, offer token: %s}", new Object[]{productId, productType, offerToken});
    }
}
