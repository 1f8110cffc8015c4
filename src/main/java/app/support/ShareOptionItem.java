/*
 * A value object for a share option made of an icon resource id and a label, with equals, hashCode
 * and toString over both fields.
 */
package app.support;

import app.support.Intrinsics;

public final class ShareOptionItem {
    public final int iconResId;
    public final String label;

    public ShareOptionItem(int iconResId, String label) {
        this.iconResId = iconResId;
        this.label = label;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.of("ShareOptionItem(iconResId=");
        sb.append(this.iconResId);
        sb.append(", label=");
        // Appends the label and closing parenthesis, giving text such as
        // ShareOptionItem(iconResId=5, label=Copy).
        return RequiredParams.finish(sb, this.label, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise both fields must match.
        if (this != obj) {
            if (obj instanceof ShareOptionItem) {
                ShareOptionItem other = (ShareOptionItem) obj;
                if (this.iconResId != other.iconResId) return false;
                // areEqual lets two null labels count as equal.
                if (!Intrinsics.areEqual(this.label, other.label)) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For iconResId 2 and label "a", whose hash is 97, the result is 97 + 62 = 159; equal
        // items give equal results. A null label throws here, although equals accepts one.
        return this.label.hashCode() + (this.iconResId * 31);
    }
}
