/*
 * Contract for listeners that receive a hide notification and a show notification.
 */
package app.support;

public interface ActionListener {
    void onHide();

    void onShow();
}
