/*
 * Forwards addView unchanged to the RecyclerView.LayoutManager kept by LayoutManagerHolder.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutManagerWrapper
extends LayoutManagerHolder {
    public LayoutManagerWrapper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public final void addView(View view) {
        this.layoutManager.addView(view);
    }
}
