/*
 * Computes a start delay for each view in a transition. It picks the view's start or end position
 * and measures how far the view is from the scene-root edge opposite the configured side. It adds
 * the view's offset from the epicenter across that axis and divides by the scene's width or
 * height. The result becomes a fraction of a third of the duration, positive for views that appear
 * and negative for views that disappear.
 */
package app.support;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * VisibilityPropagation subclass that delays views by their distance from one side of the scene
 * root. START and END are resolved against the scene root's layout direction.
 */
public final class SidePropagation extends VisibilityPropagation {
    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    public int mSide = Gravity.BOTTOM;

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition,
            TransitionValues startValues, TransitionValues endValues) {
        // With values at neither end there is no position to measure, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = 1;
        Rect epicenter = transition.getEpicenter();
        TransitionValues positionValues;
        // A missing visibility counts as GONE, so unless the start is explicitly VISIBLE, the end
        // position is used whenever end values exist.
        int startVisibility = View.GONE;
        if (startValues != null) {
            Integer visibility = (Integer) startValues.values.get(PROPNAME_VISIBILITY);
            if (visibility != null) {
                startVisibility = visibility;
            }
        }
        // A view that is visible at the start, or that has no end state, is leaving: its start
        // position is measured and its delay is negated.
        if (endValues == null || startVisibility == View.VISIBLE) {
            positionValues = startValues;
            directionMultiplier = -1;
        } else {
            positionValues = endValues;
        }
        int viewPosX = getViewCoordinate(positionValues, 0);
        int viewPosY = getViewCoordinate(positionValues, 1);
        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        // Translation is added so that a scene root shifted on screen is measured where it is
        // drawn.
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // With no epicenter, the center of the scene root's on-screen bounds is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        float sideCoordinate;
        int side = mSide;
        if (side == Gravity.START) {
            side = ViewCompat.LayoutDirectionImpl.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL
                    ? Gravity.RIGHT
                    : Gravity.LEFT;
        } else if (side == Gravity.END) {
            side = ViewCompat.LayoutDirectionImpl.getLayoutDirection(sceneRoot) == View.LAYOUT_DIRECTION_RTL
                    ? Gravity.LEFT
                    : Gravity.RIGHT;
        }
        switch (side) {
        case Gravity.LEFT:
            // For example, with right 1000, view x 800, epicenter y 500 and view y 300, this gives
            // 200 + 200 = 400, so views nearer the right edge get smaller values.
            sideCoordinate = right - viewPosX + Math.abs(epicenterY - viewPosY);
            break;
        case Gravity.TOP:
            sideCoordinate = bottom - viewPosY + Math.abs(epicenterX - viewPosX);
            break;
        case Gravity.RIGHT:
            sideCoordinate = viewPosX - left + Math.abs(epicenterY - viewPosY);
            break;
        case Gravity.BOTTOM:
            sideCoordinate = viewPosY - top + Math.abs(epicenterX - viewPosX);
            break;
        default:
            // Any other side value gives a coordinate of 0 and so no delay.
            sideCoordinate = 0;
            break;
        }
        // Scale by the scene size along the axis of the configured side
        int gravity = mSide;
        // The divisor tests the unresolved mSide, which is why START and END are listed here to
        // make them divide by width as well. The added epicenter offset can push the ratio above
        // 1.
        float distance = sideCoordinate / ((gravity == Gravity.LEFT
                || gravity == Gravity.RIGHT
                || gravity == Gravity.START
                || gravity == Gravity.END) ? sceneRoot.getWidth()
                : sceneRoot.getHeight());
        long duration = transition.getDuration();
        if (duration < 0) {
            // Fall back to a default duration when none is set
            duration = 300;
        }
        // For example, a duration of 300 and a distance of 0.4 give 300 / 3 × 0.4 = 40 ms for an
        // appearing view and -40 for a disappearing one.
        return Math.round((directionMultiplier * duration / 3.0f * distance));
    }
}
