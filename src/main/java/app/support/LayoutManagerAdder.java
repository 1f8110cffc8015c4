/*
 * Inserts each view at index 0 of the held layout manager, so the most recently added view comes
 * before earlier ones.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutManagerAdder extends LayoutManagerHolder {
    public LayoutManagerAdder(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addView(View view) {
        layoutManager.addView(view, 0);
    }
}
