/*
 * Gson-mapped call-to-action for a user nudge, filled from the JSON keys "app", "text" and "web".
 * It has no setters, so its fields come only from deserialization. Value semantics cover all three
 * fields, and each field may be null.
 */
package app.support;

import com.google.gson.annotations.SerializedName;

public final class UserNudgeCta {

    @SerializedName("app")
    private String appLink;

    @SerializedName("text")
    private String text;

    @SerializedName("web")
    private String webLink;

    public final String getAppLink() {
        return this.appLink;
    }

    public final String getText() {
        return this.text;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserNudgeCta(text=").append(this.text).append(", appLink=").append(this.appLink).append(", webLink=").append(this.webLink).append(')');
        return sb.toString();
    }

    /**
     * Compares text, then appLink, then webLink with null-safe areEqual, so two all-null instances
     * are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserNudgeCta)) {
            return false;
        }
        UserNudgeCta userNudgeCta = (UserNudgeCta) other;
        if (!Intrinsics.areEqual(this.text, userNudgeCta.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appLink, userNudgeCta.appLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webLink, userNudgeCta.webLink)) {
            return false;
        }
        return true;
    }

    /**
     * Null fields hash to 0, so an all-null instance gives 0; with text hashing to 1 and the
     * others null, the result is 1 * 31 * 31 = 961.
     */
    public int hashCode() {
        return (((java.util.Objects.hashCode(this.text) * 31) + java.util.Objects.hashCode(this.appLink)) * 31) + java.util.Objects.hashCode(this.webLink);
    }
}
