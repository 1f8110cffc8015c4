/*
 * Refreshable listener that can show a message string or clear what it shows.
 */
package app.support;

public interface MessageListener extends Refreshable2 {
    void clear();

    void showMessage(String str);
}
