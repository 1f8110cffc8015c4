/*
 * Chat item carrying a system message's text, with equality and hashing based only on that text.
 */
package app.support;

public final class SystemChatMessageModel extends ChatItem {
    public final CharSequence text;

    public SystemChatMessageModel(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        this.text = charSequence;
    }

    public final String toString() {
        // The printed label is LiveChatMessageSystemModel, not the class name.
        StringBuilder e = StringFormats.startStringBuilder("LiveChatMessageSystemModel(text=");
        e.append((Object) this.text);
        e.append(')');
        return e.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemChatMessageModel)) {
            return false;
        }
        SystemChatMessageModel systemChatMessageModel = (SystemChatMessageModel) obj;
        // Uses the text's own equals, so a String and a StringBuilder with the same characters are
        // not equal.
        return Intrinsics.areEqual(this.text, systemChatMessageModel.text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }
}
