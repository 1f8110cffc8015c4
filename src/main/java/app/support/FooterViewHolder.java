/*
 * Plain holder for a footer view that HeaderFooterAdapter creates but never binds.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder
{
    public FooterViewHolder(final View view) {
        super(view);
    }
}
