/*
 * Gson data object for a private chat socket message, with each field mapped to a short JSON key
 * by @SerializedName. It compares by value: equals and hashCode use all six fields, and toString
 * prints all of them.
 */
package app.support;

import app.support.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class PrivateChatSocketData {
    @SerializedName("ct")
    private final int chatType;

    @SerializedName("frm")
    private final String sender;

    @SerializedName("frm_guid")
    private final String senderGuid;

    @SerializedName("gid")
    private final String groupId;

    @SerializedName("id")
    private final String chatId;

    @SerializedName("msg")
    private final String message;

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON keep these values:
     * chatType 52 and empty strings.
     */
    public PrivateChatSocketData() {
        this.chatType = 52;
        this.sender = "";
        this.senderGuid = "";
        this.groupId = "";
        this.chatId = "";
        this.message = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateChatSocketData)) {
            return false;
        }
        PrivateChatSocketData socketData = (PrivateChatSocketData) obj;
        // chatType is compared as an int first, then the five strings through Intrinsics.areEqual
        // in field order; the first mismatch stops the check.
        return this.chatType == socketData.chatType && Intrinsics.areEqual(this.sender, socketData.sender) && Intrinsics.areEqual(this.senderGuid, socketData.senderGuid) && Intrinsics.areEqual(this.groupId, socketData.groupId) && Intrinsics.areEqual(this.chatId, socketData.chatId) && Intrinsics.areEqual(this.message, socketData.message);
    }

    public final int getChatType() {
        return this.chatType;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSender() {
        return this.sender;
    }

    @Override
    public final int hashCode() {
        // chatType*31 is folded together with sender, senderGuid, groupId and chatId through
        // HashCodes.combine, innermost first. The message's hash is added last.
        return this.message.hashCode() + HashCodes.combine(this.chatId, HashCodes.combine(this.groupId, HashCodes.combine(this.senderGuid, HashCodes.combine(this.sender, this.chatType * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels follow the JSON keys, except senderGUID, which stands for frm_guid.
        StringBuilder builder = StringBuilders.startStringBuilder("PrivateChatSocketData(ct=");
        builder.append(this.chatType);
        builder.append(", frm=");
        builder.append(this.sender);
        builder.append(", senderGUID=");
        builder.append(this.senderGuid);
        builder.append(", gid=");
        builder.append(this.groupId);
        builder.append(", id=");
        builder.append(this.chatId);
        builder.append(", msg=");
        return RequiredParams.finishString(builder, this.message, ')');
    }
}
