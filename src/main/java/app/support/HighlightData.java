/*
 * Gson-mapped value holding two strings under the JSON keys "id" and "en", with value-based
 * equals, hashCode and toString.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class HighlightData {
    @SerializedName("en")
    private final String en;
    @SerializedName("id")
    private final String id;

    /**
     * The no-arg constructor starts both fields as empty strings.
     */
    public HighlightData() {
        this.id = "";
        this.en = "";
    }

    public final String getEn() {
        return this.en;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final String toString() {
        // Output begins "HighlightData(id=" followed by the id and then ", en=".
        StringBuilder sb = new StringBuilder("HighlightData(id=");
        sb.append(this.id);
        sb.append(", en=");
        return RequiredParams.finish(sb, this.en, ')');
    }

    @Override
    public final int hashCode() {
        // The id hash is multiplied by 31 before en is added, so swapping the two values usually
        // changes the hash.
        return this.en.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once. Otherwise both id and en must match.
        if (this != other) {
            if (!(other instanceof HighlightData)) {
                return false;
            }
            HighlightData highlightData = (HighlightData) other;
            if (!Intrinsics.areEqual(this.id, highlightData.id) || !Intrinsics.areEqual(this.en, highlightData.en)) {
                return false;
            }
        }
        return true;
    }
}
