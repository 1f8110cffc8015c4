package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of the bookshelf adapter's rows, which its item binders create and bind. The
 * rows pass their root view twice, as the item view and as the view they were inflated for.
 */
public abstract class BaseViewHolder extends BindableViewHolder {
    public BaseViewHolder(View itemView, View parentView) {
        super(itemView, parentView);
    }
}
