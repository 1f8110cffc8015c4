/*
 * Holds an AlertController and two views, and when run passes the controller's g field and both
 * views to the static AlertController.c.
 */
package app.support;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertRunnable implements Runnable {
    public final AlertController controller;
    public final View topPanel;
    public final View topPanelDivider;

    public AlertRunnable(AlertController controller, View view, View view2) {
        this.controller = controller;
        this.topPanel = view;
        this.topPanelDivider = view2;
    }

    @Override
    public void run() {
        // The controller's g field is read when run is called, not when this object is built.
        AlertController.c(this.controller.g, this.topPanel, this.topPanelDivider);
    }
}
