/*
 * JSON primitive that keeps the string form of any body. Equality and hashing use both the
 * prettyPrint flag and that string. toString returns the string raw, or passed through
 * JsonStringEscaper.printQuoted when the flag is set. getContent always returns the raw string.
 */
package app.support;

import kotlinx.serialization.json.JsonPrimitive;

public final class JsonStringPrimitive extends JsonPrimitive {
    public final boolean prettyPrint;
    public final String content;

    public JsonStringPrimitive(Object body, boolean prettyPrint) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.prettyPrint = prettyPrint;
        // The body is converted once here, so later changes to the original object don't affect
        // content.
        this.content = body.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another instance of exactly this class can be equal.
        if (obj == null || !Intrinsics.areEqual(ReflectionKt.toKClass(JsonStringPrimitive.class), ReflectionKt.toKClass(obj.getClass()))) {
            return false;
        }
        JsonStringPrimitive uParser = (JsonStringPrimitive) obj;
        if (this.prettyPrint != uParser.prettyPrint) {
            return false;
        }
        if (Intrinsics.areEqual(this.content, uParser.content)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields equals compares, so equal instances always hash alike.
        return this.content.hashCode() + (Boolean.valueOf(this.prettyPrint).hashCode() * 31);
    }

    @Override
    public final String toString() {
        String text;
        // The flag changes only the printed form; getContent below still returns the unquoted
        // text.
        if (this.prettyPrint) {
            StringBuilder sb = new StringBuilder();
            JsonStringEscaper.printQuoted(this.content, sb);
            text = sb.toString();
            Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
        } else {
            text = this.content;
        }
        return text;
    }

    @Override
    public final String getContent() {
        return this.content;
    }
}
