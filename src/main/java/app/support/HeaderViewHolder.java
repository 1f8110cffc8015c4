/*
 * Plain holder for a header view that HeaderFooterAdapter creates but never binds.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder
{
    public HeaderViewHolder(final View view) {
        super(view);
    }
}
