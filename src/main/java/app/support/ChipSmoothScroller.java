/*
 * Directs a RecyclerView smooth scroll for a chips layout horizontally. The scroll vector points
 * right when the target lies after the anchor position and left otherwise. Once the target view is
 * found, the horizontal offset from the left padding to that view is computed and passed to the
 * action with a linear interpolator and a duration of 150.
 */
package app.support;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public final class ChipSmoothScroller
extends androidx.recyclerview.widget.s {
    public final int targetPosition;
    public final int scrollDurationMs;
    public final AnchorViewState anchorState;
    public final com.beloo.widget.chipslayoutmanager.a_2 layoutManager;

    public ChipSmoothScroller(com.beloo.widget.chipslayoutmanager.a_2 layoutHelper, Context context, AnchorViewState anchorViewState, int position) {
        super(context);
        this.layoutManager = layoutHelper;
        this.anchorState = anchorViewState;
        this.targetPosition = position;
        this.scrollDurationMs = 150;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int position) {
        int anchorPosition = this.anchorState.a;
        // Example: target 7 with anchor 3 gives (1, 0). Target 3 or 2 with anchor 3 gives (-1, 0).
        // The position argument is ignored, and the vertical component is always zero.
        float f2 = this.targetPosition > anchorPosition ? 1.0f : -1.0f;
        return new PointF(f2, 0.0f);
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        super.onTargetFound(view, state, action);
        int paddingLeft = this.layoutManager.e.getPaddingLeft();
        // dx is the decorated left edge minus the left padding. For example, left 120 with padding
        // 16 gives 104, and 0 means the view already sits at the padding edge.
        int dx = this.layoutManager.e.getDecoratedLeft(view) - paddingLeft;
        int duration = this.scrollDurationMs;
        action.b(dx, 0, new LinearInterpolator(), duration);
    }
}
