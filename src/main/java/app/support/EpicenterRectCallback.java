/*
 * Supplies a fixed rectangle as a transition's epicenter.
 */
package app.support;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final Rect $rect;

    public EpicenterRectCallback(Rect rect) {
        this.$rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        Rect rect;
        // A null or empty rectangle yields null, leaving the transition with no epicenter;
        // otherwise the stored rect is returned.
        return (((rect = this.$rect) == null || rect.isEmpty()) ? 1 : 0) != 0 ? null : this.$rect;
    }
}
