/*
 * Immutable chat entry announcing a new follower of a performer, with value semantics. equals,
 * hashCode and toString all use the same four string fields, so two entries with equal fields
 * count as the same.
 */
package app.support;

public final class LiveChatNewFollowerAnnounceModel extends ChatItem {
    public final String followerName;
    public final String performerName;
    public final String messageEn;
    public final String messageId;

    public LiveChatNewFollowerAnnounceModel(String followerName, String performerName, String messageEn, String messageId) {
        // Each value is paired with its parameter name for the check, and the check runs before
        // any field is assigned.
        RequiredParams.requireEachPair(followerName, "followerName", performerName, "performerName", messageEn, "messageEn", messageId, "messageId");
        this.followerName = followerName;
        this.performerName = performerName;
        this.messageEn = messageEn;
        this.messageId = messageId;
    }

    @Override
    public final int hashCode() {
        // Starts from followerName's hash times 31, folds in performerName and then messageEn
        // through hashCombine with factor 31, and adds messageId's hash last, unscaled. It covers
        // the same fields as equals, so equal entries hash alike.
        return this.messageId.hashCode() + CommonUtils.hashCombine(this.messageEn, CommonUtils.hashCombine(this.performerName, this.followerName.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("LiveChatNewFollowerAnnounceModel(followerName=");
        startStringBuilder.append(this.followerName);
        startStringBuilder.append(", performerName=");
        startStringBuilder.append(this.performerName);
        startStringBuilder.append(", messageEn=");
        startStringBuilder.append(this.messageEn);
        startStringBuilder.append(", messageId=");
        // The ')' closes the text after messageId, giving for example
        // LiveChatNewFollowerAnnounceModel(followerName=A, performerName=B, messageEn=hi,
        // messageId=7).
        return RequiredParams.appendWithSuffix(startStringBuilder, this.messageId, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveChatNewFollowerAnnounceModel)) {
            return false;
        }
        LiveChatNewFollowerAnnounceModel liveChatNewFollowerAnnounceModel = (LiveChatNewFollowerAnnounceModel) obj;
        // A difference in any one of the four fields makes the entries unequal.
        if (!RuntimeChecks.areEqual(this.followerName, liveChatNewFollowerAnnounceModel.followerName) || !RuntimeChecks.areEqual(this.performerName, liveChatNewFollowerAnnounceModel.performerName) || !RuntimeChecks.areEqual(this.messageEn, liveChatNewFollowerAnnounceModel.messageEn) || !RuntimeChecks.areEqual(this.messageId, liveChatNewFollowerAnnounceModel.messageId)) {
            return false;
        }
        return true;
    }
}
