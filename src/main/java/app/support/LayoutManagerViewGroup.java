/*
 * Adapts a RecyclerView layout manager so that every view added through this wrapper goes in as a
 * disappearing view at index 0.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutManagerViewGroup extends LayoutManagerHolder {

    public LayoutManagerViewGroup(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addView(View view) {
        layoutManager.addDisappearingView(view, 0);
    }
}
