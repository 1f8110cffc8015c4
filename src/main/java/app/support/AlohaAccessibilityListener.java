/*
 * Schedules a fresh RunnableTask on the alert 200 ms after accessibility is switched either on or
 * off.
 */
package app.support;

import android.view.accessibility.AccessibilityManager;

import com.telvazo.common.alohacustom.AlohaCustomAlert;

/**
 * Re-posts the alert's delayed task whenever the accessibility state changes.
 */
public final class AlohaAccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AlohaCustomAlert alert;

    public AlohaAccessibilityListener(AlohaCustomAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AlohaCustomAlert alohaCustomAlert = alert;
        RunnableTask runnableTask = new RunnableTask(alohaCustomAlert, 5);
        // The enabled flag is never read, and the new task replaces any earlier task held in
        // dismissRunnable.
        alohaCustomAlert.dismissRunnable = runnableTask;
        alohaCustomAlert.postDelayed(runnableTask, 200L);
    }
}
