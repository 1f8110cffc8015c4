/*
 * Gson model that wraps the inbox message list read from the JSON key "messages".
 */
package com.telvazo.android.data.models.inbox;

import app.support.Intrinsics;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Data {
    @SerializedName("messages")
    private List<InboxMessage> messages;

    /**
     * Both this constructor and setMessages reject a null list, so code that builds or updates the
     * model through them never stores a null list.
     */
    public Data(List<InboxMessage> messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.messages = messages;
    }

    public final List<InboxMessage> getMessages() {
        return this.messages;
    }

    public final void setMessages(List<InboxMessage> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.messages = list;
    }
}
