package app.support;

import com.google.gson.annotations.SerializedName;

/** A public chat message from the chat socket (read with Gson): its id, sender and text. */
public class ChatMessage extends ChatItem {
    @SerializedName("id")
    private String id;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("message")
    private String message;

    public String getId() {
        return id;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }
}
