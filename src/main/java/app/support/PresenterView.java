/*
 * Interface with a single refresh method for a view to implement.
 */
package app.support;

public interface PresenterView {
    void refresh();
}
