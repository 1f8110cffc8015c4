/*
 * Delays each view in a visibility transition in proportion to its distance from the epicenter,
 * measured as a fraction of the scene root's diagonal. Appearing views use their end values and a
 * positive sign. Visible-at-start views use their start values and a negative sign. The delay is a
 * third of the transition duration scaled by that fraction.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class CircularPropagation extends VisibilityPropagation {
    @Override
    public final long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        int indexOnScreen;
        int centerXOnScreen;
        int centerYOnScreen;
        // With neither value set there is no view to place, so no delay.
        if (startValues == null && endValues == null) {
            return 0L;
        }
        if (endValues == null || startValues == null) {
            if (endValues != null) {
                startValues = endValues;
                indexOnScreen = 1;
            } else {
                indexOnScreen = -1;
            }
        } else {
            // A missing visibility entry is treated as GONE, which sends the view down the
            // appearing path with end values.
            Integer visibility = (Integer)startValues.values.get("android:visibilityPropagation:visibility");
            int resId = (visibility != null ? visibility.intValue() : View.GONE);
            if (resId == View.VISIBLE) {
                indexOnScreen = -1;
            } else {
                startValues = endValues;
                indexOnScreen = 1;
            }
        }
        // Offsets 0 and 1 of the chosen values are used as the view's x and y against the
        // epicenter.
        int viewOffset = VisibilityPropagation.getViewOffset(startValues, 0);
        int viewOffset2 = VisibilityPropagation.getViewOffset(startValues, 1);
        Rect epicenter = transition.getEpicenter();
        if (epicenter != null) {
            centerXOnScreen = epicenter.centerX();
            centerYOnScreen = epicenter.centerY();
        } else {
            int screenLoc[] = new int[2];
            sceneRoot.getLocationOnScreen(screenLoc);
            centerXOnScreen = Math.round(sceneRoot.getTranslationX() + (sceneRoot.getWidth() / 2 + screenLoc[0]));
            centerYOnScreen = Math.round(sceneRoot.getTranslationY() + (sceneRoot.getHeight() / 2 + screenLoc[1]));
        }
        float distanceX = (float) centerXOnScreen - viewOffset;
        float distanceY = (float) centerYOnScreen - viewOffset2;
        float distance = (float) Math.sqrt(distanceY * distanceY + distanceX * distanceX);
        float width = sceneRoot.getWidth();
        float height = sceneRoot.getHeight();
        // distance relative to the diagonal of the scene root
        float fraction = distance / (float) Math.sqrt(height * height + width * width);
        long duration = transition.getDuration();
        // A negative duration is replaced by 300 ms.
        if (duration < 0L) {
            duration = 300L;
        }
        // Example: duration 300 and fraction 0.5 give 300 / 3 * 0.5 = 50 ms for an appearing view
        // and -50 for one visible at the start.
        return (long)Math.round((float)(duration * indexOnScreen) / 3.0F * fraction);
    }
}
