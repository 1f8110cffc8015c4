/*
 * Pairs a name with an integer size.
 */
package app.support;

public final class NamedSize {
    public final String name;

    public final int size;

    public NamedSize(String str, int i) {
        this.name = str;
        this.size = i;
    }
}
