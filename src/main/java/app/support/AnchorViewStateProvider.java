/*
 * Lets a caller read and replace an anchor view state held by the implementer.
 */
package app.support;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;

public interface AnchorViewStateProvider {
    AnchorViewState getAnchorViewState();

    void setAnchorViewState(AnchorViewState anchorViewState);
}
