/*
 * Holds a maintenance notice read from JSON by Gson: a status flag, plus title, body and button
 * texts that each come in an en and an id variant. The fields are final and read only through
 * getters. equals, hashCode and toString all cover the same seven fields in declaration order, so
 * responses with equal texts and status are equal and hash alike.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class MaintenanceSubscriptionResponse {
    @SerializedName("body_en")
    private final String bodyEn = null;
    @SerializedName("button_en")
    private final String buttonEn = null;
    @SerializedName("title_id")
    private final String titleId = null;
    @SerializedName("button_id")
    private final String buttonId = null;
    @SerializedName("title_en")
    private final String titleEn = null;
    @SerializedName("body_id")
    private final String bodyId = null;
    /**
     * Stays false when the JSON has no status key.
     */
    @SerializedName("status")
    private final boolean status;

    /**
     * Each text getter returns null when its key was missing from the JSON.
     */
    public final String getBodyEn() {
        return bodyEn;
    }

    public final String getBodyId() {
        return bodyId;
    }

    public final String getButtonEn() {
        return buttonEn;
    }

    public final String getButtonId() {
        return buttonId;
    }

    public final boolean getStatus() {
        return status;
    }

    public final String getTitleEn() {
        return titleEn;
    }

    public final String getTitleId() {
        return titleId;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier chain over the six strings in declaration order, with a null string
        // counted as 0, then status adding 1 or 0. Example: all strings null and status true gives
        // 1.
        int i = 0;
        String str = this.bodyEn;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.buttonEn;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.titleId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.buttonId;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.titleEn;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.bodyId;
        if (str6 != null) {
            i = str6.hashCode();
        }
        int i2 = (hashCode5 + i) * 31;
        boolean z = this.status;
        if (z) {
            z = true;
        }
        return i2 + (z ? 1 : 0);
    }

    // Assigned here rather than inline so the value is not a compile-time constant and Gson can set it
    public MaintenanceSubscriptionResponse() {
        this.status = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaintenanceSubscriptionResponse)) {
            return false;
        }
        MaintenanceSubscriptionResponse obj = (MaintenanceSubscriptionResponse) other;
        // Strings are compared with null-safe equality, so two null texts match.
        if (!Intrinsics.areEqual(this.bodyEn, obj.bodyEn) || !Intrinsics.areEqual(this.buttonEn, obj.buttonEn) || !Intrinsics.areEqual(this.titleId, obj.titleId) || !Intrinsics.areEqual(this.buttonId, obj.buttonId) || !Intrinsics.areEqual(this.titleEn, obj.titleEn) || !Intrinsics.areEqual(this.bodyId, obj.bodyId) || this.status != obj.status) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Produces MaintenanceSubscriptionResponse(bodyEn=..., ..., status=...) with the fields in
        // declaration order and a closing parenthesis.
        StringBuilder sb = AppUtils2.startStringBuilder("MaintenanceSubscriptionResponse(bodyEn=");
        sb.append(this.bodyEn);
        sb.append(", buttonEn=");
        sb.append(this.buttonEn);
        sb.append(", titleId=");
        sb.append(this.titleId);
        sb.append(", buttonId=");
        sb.append(this.buttonId);
        sb.append(", titleEn=");
        sb.append(this.titleEn);
        sb.append(", bodyId=");
        sb.append(this.bodyId);
        sb.append(", status=");
        return RequiredParams.appendWithSuffix(sb, this.status, ')');
    }
}
