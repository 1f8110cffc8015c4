/*
 * A value type holding a title, message and summary, any of which may be null. Equality, hashing
 * and the string form are each built over all three fields.
 */
package app.support;

public final class TextContent {
    public final CharSequence title;

    public final CharSequence message;

    public final CharSequence summary;

    public TextContent(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        this.title = charSequence;
        this.message = charSequence2;
        this.summary = charSequence3;
    }

    /**
     * Each field is printed through its own string form, with null printed as "null", for example
     * TextContent(title=Hi, message=null, summary=Ok).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TextContent(title=");
        sb.append((Object) this.title);
        sb.append(", message=");
        sb.append((Object) this.message);
        sb.append(", summary=");
        sb.append((Object) this.summary);
        sb.append(')');
        return sb.toString();
    }

    /**
     * The fields are compared with null-safe equality in title, message, summary order.
     * CharSequence equality depends on the class, so the same text held in different CharSequence
     * types may not compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextContent)) {
            return false;
        }
        TextContent textContent = (TextContent) obj;
        if (!Intrinsics.areEqual(this.title, textContent.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, textContent.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, textContent.summary)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is combined as (title * 31 + message) * 31 + summary, so field hashes 1, 2, 3 give
     * (31 + 2) * 31 + 3 = 1026.
     */
    public final int hashCode() {
        // A null field hashes to 0, as equals accepts null fields.
        return (this.summary == null ? 0 : this.summary.hashCode()) + (((this.message == null ? 0 : this.message.hashCode()) + ((this.title == null ? 0 : this.title.hashCode()) * 31)) * 31);
    }
}
