/*
 * Callback that receives two strings: an input string and a sub value.
 */
package app.support;

public interface PairCallback {
    void accept(String inputStr, String subValue);
}
