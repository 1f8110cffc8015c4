/*
 * Holds one chat notification read from JSON, with each field bound to the key in its
 * SerializedName annotation, so the metadata comes from "md". No constructor or setters are
 * declared, so the private fields are filled by reflective deserialization such as Gson's, and
 * outside code reads them through the getters. equals, hashCode and toString all cover the same
 * five fields, giving value semantics: two objects with equal fields compare equal and hash alike.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class ChatNotificationData {
    @SerializedName("message")
    private String message;
    @SerializedName("md")
    private PositionData metadata;
    @SerializedName("sub_notification_type")
    private String notificationSubtype;
    @SerializedName("notification_type")
    private String notificationType;
    @SerializedName("target_source_id")
    private Integer targetSourceId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatNotificationData)) {
            return false;
        }
        ChatNotificationData chatNotificationData = (ChatNotificationData) obj;
        // Compares the five fields pairwise with Intrinsics.areEqual; a mismatch in any one of
        // them makes the objects unequal.
        if (!Intrinsics.areEqual(this.notificationType, chatNotificationData.notificationType) || !Intrinsics.areEqual(this.notificationSubtype, chatNotificationData.notificationSubtype) || !Intrinsics.areEqual(this.message, chatNotificationData.message) || !Intrinsics.areEqual(this.targetSourceId, chatNotificationData.targetSourceId) || !Intrinsics.areEqual(this.metadata, chatNotificationData.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running total by 31 before the next field is added, in the same
        // field order as equals.
        int hashCode = this.notificationType.hashCode() * 31;
        String str = this.notificationSubtype;
        int metadataHash = 0;
        // A null subtype counts as 0; the message is then folded in by HashCodes.combine with the
        // running total and 31.
        int hashCombine = HashCodes.combine(this.message, (hashCode + (str == null ? 0 : str.hashCode())) * 31, 31);
        Integer num = this.targetSourceId;
        // A null targetSourceId adds 0.
        int hashCode2 = (hashCombine + (num == null ? 0 : num.hashCode())) * 31;
        PositionData positionData = this.metadata;
        if (positionData != null) {
            metadataHash = positionData.hashCode();
        }
        // A null metadata adds 0, so when targetSourceId and metadata are both null the result is
        // hashCombine * 31.
        return hashCode2 + metadataHash;
    }

    @Override
    public final String toString() {
        // Output looks like ChatNotificationData(notificationType=..., notificationSubtype=...,
        // message=..., targetSourceId=..., metadata=...).
        return AppUtils2.startStringBuilder("ChatNotificationData(notificationType=").append(this.notificationType)
                .append(", notificationSubtype=").append(this.notificationSubtype)
                .append(", message=").append(this.message)
                .append(", targetSourceId=").append(this.targetSourceId)
                .append(", metadata=").append(this.metadata)
                .append(')').toString();
    }

    public final String getMessage() {
        return this.message;
    }

    public final PositionData getMetadata() {
        return this.metadata;
    }

    public final String getNotificationSubtype() {
        return this.notificationSubtype;
    }

    public final String getNotificationType() {
        return this.notificationType;
    }

    public final Integer getTargetSourceId() {
        return this.targetSourceId;
    }
}
