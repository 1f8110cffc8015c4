package app.support;

import com.google.gson.annotations.SerializedName;

/** A public chat message from the chat socket (read with Gson): its id, sender ("frm") and text ("msg", as sendChat sends it). */
public class ChatMessage extends ChatItem {
    @SerializedName("id")
    private String id;
    @SerializedName("frm")
    private String senderName;
    @SerializedName("msg")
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
