/*
 * Immutable value holding an ads SDK name and a flag for recording an observation. Equality and
 * hashing use both fields, and the constructor rejects a null name.
 */
package app.support;

public final class GetTopicsRequest {
    public final String adsSdkName;
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(String string2, boolean bl) {
        Intrinsics.checkNotNullParameter(string2, "adsSdkName");
        this.adsSdkName = string2;
        this.shouldRecordObservation = bl;
    }

    public final String getAdsSdkName() {
        return this.adsSdkName;
    }

    public final boolean getShouldRecordObservation() {
        return this.shouldRecordObservation;
    }

    /**
     * Delegates to the main constructor with an empty SDK name and recording turned off.
     */
    public GetTopicsRequest() {
        this("", false);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetTopicsRequest)) {
            return false;
        }
        GetTopicsRequest other = (GetTopicsRequest)object;
        // Two requests are equal only when both the SDK name and the flag match.
        return Intrinsics.areEqual(this.adsSdkName, other.adsSdkName) && this.shouldRecordObservation == other.shouldRecordObservation;
    }

    @Override
    public int hashCode() {
        // The flag contributes 1231 for true and 1237 for false, the same values as
        // Boolean.hashCode, so the flag still changes the hash.
        return this.adsSdkName.hashCode() * 31 + (this.shouldRecordObservation ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "GetTopicsRequest: adsSdkName=" + this.adsSdkName + ", shouldRecordObservation=" + this.shouldRecordObservation;
    }

    public static final class Builder {
    }
}
