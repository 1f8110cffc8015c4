/*
 * Immutable holder for two strings, both fixed at construction.
 */
package app.support;

public final class StringPair3 {
    public final String first;
    public final String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
