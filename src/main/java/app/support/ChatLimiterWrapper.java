/*
 * Holds a chat limiter payload that Gson fills from the JSON keys "ct", "chat" and
 * "enable_record", with value equality over all three fields.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class ChatLimiterWrapper {

    /**
     * Gson matches these fields by their SerializedName keys, so renaming a Java field does not
     * change the JSON mapping.
     */
    @SerializedName("ct")
    private int chatLimit;

    @SerializedName("chat")
    private ChatLimiterData chatLimiterData;

    @SerializedName("enable_record")
    private boolean shouldEnableRecording;

    @Override
    public final String toString() {
        return "LiveStreamChatLimiterWrapper(ct=" + this.chatLimit + ", chatLimiterData=" + this.chatLimiterData + ", shouldEnableRecording=" + this.shouldEnableRecording + ')';
    }

    public final ChatLimiterData getChatLimiterData() {
        return this.chatLimiterData;
    }

    public final boolean getShouldEnableRecording() {
        return this.shouldEnableRecording;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatLimiterWrapper)) {
            return false;
        }
        ChatLimiterWrapper other = (ChatLimiterWrapper) obj;
        // chatLimiterData is compared with areEqual, which treats two nulls as equal.
        if (this.chatLimit != other.chatLimit) {
            return false;
        } else if (!Intrinsics.areEqual(this.chatLimiterData, other.chatLimiterData)) {
            return false;
        } else {
            return this.shouldEnableRecording == other.shouldEnableRecording;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme. For example, ct 2 with null data and recording
        // enabled gives (2*31+0)*31+1 = 1923.
        int result = this.chatLimit;
        int value = this.chatLimiterData == null ? 0 : this.chatLimiterData.hashCode();
        result = (result * 31 + value) * 31;
        value = this.shouldEnableRecording ? 1 : 0;
        if (value != 0) {
            value = 1;
        }

        return result + value;
    }
}
