/*
 * Gson-mapped message holding an id and English text, read from the JSON keys id and en, with
 * value-based equality, hashing and toString.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class MessageData {
    @SerializedName("id")
    private final String messageId;
    @SerializedName("en")
    private final String english;

    /**
     * Both fields start as the empty string. Gson uses this constructor when it exists, so a key
     * missing from the JSON leaves that field empty.
     */
    public MessageData() {
        this.messageId = "";
        this.english = "";
    }

    public final String toString() {
        return StringBuilders.appendAndClose(AppUtils2.startStringBuilder("MessageData(id=").append(this.messageId).append(", en="), this.english, ')');
    }

    public final String getEnglish() {
        return this.english;
    }

    public final String getId() {
        return this.messageId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MessageData)) {
                return false;
            }
            MessageData messageData = (MessageData) obj;
            if (!RuntimeChecks.areEqual(this.messageId, messageData.messageId)) {
                return false;
            }
            if (!RuntimeChecks.areEqual(this.english, messageData.english)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Example: an id of a (hash 97) and english of b (hash 98) give 98 + 97 * 31 = 3105.
        return this.english.hashCode() + (this.messageId.hashCode() * 31);
    }
}
