/*
 * Immutable value holder for one token item: a plan id, a token id, a SKU code and two int fields.
 * Equality, hashing and the text form all use the same five fields.
 */
package app.support;

public final class TokenItemCommonData {
    public final String tokenPlanId;
    public final String tokenId;
    public final String skuCode;
    public final int skuName;
    public final int bonus;

    /**
     * Argument order differs from field order: the two ints come first, before the three strings.
     */
    public TokenItemCommonData(int skuName, int bonus,
                String tokenPlanId, String tokenId, String skuCode) {
        this.tokenPlanId = tokenPlanId;
        this.tokenId = tokenId;
        this.skuCode = skuCode;
        this.skuName = skuName;
        this.bonus = bonus;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each string, so hashing needs all three strings to be non-null.
        int result = tokenPlanId.hashCode();
        result = 31 * result + tokenId.hashCode();
        result = 31 * result + skuCode.hashCode();
        // Uses a 31-multiplier combine in field order; since bonus is added last, two items that
        // differ only by bonus 1 versus 2 get hashes that differ by 1.
        result = 31 * result + skuName;
        result = 31 * result + bonus;
        return result;
    }

    @Override
    public String toString() {
        return "TokenItemCommonData(tokenPlanId=" + tokenPlanId + ", tokenId=" + tokenId + ", skuCode=" + skuCode + ", skuName=" + skuName + ", bonus=" + bonus + ")";
    }

    @Override
    public boolean equals(final Object another) {
        if (this == another) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(another instanceof TokenItemCommonData)) {
            return false;
        }
        TokenItemCommonData candidate = (TokenItemCommonData) another;
        if (!Intrinsics.areEqual(tokenPlanId, candidate.tokenPlanId)) {
            return false;
        }
        if (!Intrinsics.areEqual(tokenId, candidate.tokenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(skuCode, candidate.skuCode)) {
            return false;
        }
        if (skuName != candidate.skuName) {
            return false;
        }
        if (bonus != candidate.bonus) {
            return false;
        }
        return true;
    }
}
