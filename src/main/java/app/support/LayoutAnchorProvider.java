/*
 * Supplies start and end rectangles for an anchor view state, plus the Bounds.State matching each
 * end.
 */
package app.support;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface LayoutAnchorProvider {

    Rect getStartRect(AnchorViewState anchorViewState);

    Rect getEndRect(AnchorViewState anchorViewState);

    Bounds.State getStartState();

    Bounds.State getEndState();
}
