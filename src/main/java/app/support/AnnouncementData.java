package app.support;

import com.google.gson.annotations.SerializedName;

/**
 * A news ticker announcement from the chat socket (read with Gson): its message in both languages
 * and the keyword to highlight in it.
 */
public final class AnnouncementData {
    @SerializedName("message")
    private MessageData message;
    @SerializedName("highlight")
    private Highlight highlight;

    public MessageData getMessage() {
        return message;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    /** The highlighted keyword, in Indonesian ("id") and English ("en"). */
    public static final class Highlight {
        @SerializedName("id")
        private String id;
        @SerializedName("en")
        private String en;

        public String getId() {
            return id;
        }

        public String getEn() {
            return en;
        }
    }
}
