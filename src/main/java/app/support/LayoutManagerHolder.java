/*
 * Abstract LayoutHolder base that keeps a RecyclerView layout manager. The manager is set in the
 * constructor, and the public field can be replaced afterwards.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagerHolder implements LayoutHolder {

    public RecyclerView.LayoutManager layoutManager;

    public LayoutManagerHolder(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
