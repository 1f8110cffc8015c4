/*
 * Immutable value holding a customer id, a chest id and two token counts, with equality, hashing
 * and a readable toString over all four fields. Both ids are checked non-null at construction, so
 * the hash and equality code can use them directly.
 */
package app.support;

public final class TokenInfoModel {
    public final String customerId;
    public final String chestId;
    public final long effectiveToken;
    public final long totalToken;

    public TokenInfoModel(String customerId, String chestId, long effectiveToken, long totalToken) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(chestId, "chestId");
        this.customerId = customerId;
        this.chestId = chestId;
        this.effectiveToken = effectiveToken;
        this.totalToken = totalToken;
    }

    public final int hashCode() {
        // The fields are folded in order with multiplier 31. Each long is reduced to an int by
        // XOR-ing its high and low halves, so an effectiveToken of 2^32 + 5 contributes 1 ^ 5 = 4.
        int result = this.customerId.hashCode() * 31;
        result = HashCodes.combine(this.chestId, result, 31);
        result = (result + (int) (this.effectiveToken ^ this.effectiveToken >>> 32)) * 31;
        return result + (int) (this.totalToken ^ this.totalToken >>> 32);
    }

    public final String toString() {
        return AppUtils2.startStringBuilder("TokenInfoModel(customerId=").append(this.customerId).append(", chestId=").append(this.chestId).append(", effectiveToken=").append(this.effectiveToken).append(", totalToken=").append(this.totalToken).append(')').toString();
    }

    /**
     * All four fields must match, the same fields that hashCode uses, so equal models always give
     * equal hashes.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TokenInfoModel)) {
            return false;
        } else {
            TokenInfoModel that = (TokenInfoModel) other;
            if (!Intrinsics.areEqual(this.customerId, that.customerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chestId, that.chestId)) {
                return false;
            } else if (this.effectiveToken != that.effectiveToken) {
                return false;
            } else {
                return this.totalToken == that.totalToken;
            }
        }
    }
}
