/*
 * An immutable pair of two strings fixed at construction, either of which may be null.
 */
package app.support;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
