/*
 * Contract for a popup that can be queried, shown, dismissed and anchored.
 */
package app.support;

public interface PopupHost {
    boolean isShowing();
    void dismiss();
    void show();
    PopupAnchor getPopupView();
}
