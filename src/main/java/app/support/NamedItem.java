/*
 * Declares an item that exposes a name string and an enabled flag.
 */
package app.support;

public interface NamedItem {
    String getName();

    boolean isEnabled();
}
