/*
 * Callback that takes two strings and returns nothing.
 */
package app.support;

public interface StringPairConsumer {
    void accept(String str, String str2);
}
