/*
 * Holds one string, which the constructor null-checks.
 */
package app.support;

public final class TextData implements u23 {
    public final String data;

    public TextData(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        this.data = str;
    }
}
