/*
 * Chat item that carries a live chat notification: a type, a subtype, a message and an optional
 * target source id. equals compares all four fields with null-aware checks, and hashCode folds the
 * same four fields in the same order.
 */
package app.support;

import java.util.Objects;

public final class LiveChatNotification extends ChatItem {

    public final String notificationType;

    public final String notificationSubType;

    public final String message;

    public final Integer targetSourceId;

    public LiveChatNotification(String notificationType, String notificationSubType, String message, Integer targetSourceId) {
        this.notificationType = notificationType;
        this.notificationSubType = notificationSubType;
        this.message = message;
        this.targetSourceId = targetSourceId;
    }

    @Override
    public int hashCode() {
        int i = notificationType.hashCode() * 31;
        // Each combine call takes the next string field, the running hash and the multiplier 31,
        // and its result feeds the following step.
        int subTypeHash = HashCodes.combine(notificationSubType, i, 31);
        int messageHash = HashCodes.combine(message, subTypeHash, 31);
        // A null targetSourceId adds 0. This last field is added without another multiplication.
        return messageHash + (targetSourceId == null ? 0 : targetSourceId.hashCode());
    }

    @Override
    public String toString() {
        // The output is labeled LiveChatNotificationModel, not with this class's name.
        StringBuilder sb = AppUtils2.startStringBuilder("LiveChatNotificationModel(notificationType=");
        sb.append(notificationType);
        sb.append(", notificationSubType=");
        sb.append(notificationSubType);
        sb.append(", message=");
        sb.append(message);
        sb.append(", targetSourceId=");
        sb.append(targetSourceId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rather than an exact class check; because the class is final, the result is
        // the same.
        if (!(obj instanceof LiveChatNotification)) {
            return false;
        }
        LiveChatNotification other = (LiveChatNotification) obj;
        if (!Objects.equals(notificationType, other.notificationType)) {
            return false;
        }
        if (!Objects.equals(notificationSubType, other.notificationSubType)) {
            return false;
        }
        if (!Objects.equals(message, other.message)) {
            return false;
        }
        if (!Objects.equals(targetSourceId, other.targetSourceId)) {
            return false;
        }
        return true;
    }
}
