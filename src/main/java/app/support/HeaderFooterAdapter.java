/*
 * Wraps an adapter so that header views come before its items and footer views come after them. It
 * maps positions and view types between the combined list and the wrapped adapter. Only wrapped
 * items are bound; header and footer holders just carry their stored views.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.inbox.view.InboxAdapter;

import java.util.ArrayList;

// Header view types start at -1000, footer view types at -2000
public final class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final T delegate;
    public final ArrayList<View> headerViews;
    public final ArrayList<View> footerViews;

    public HeaderFooterAdapter(final InboxAdapter delegate) {
        this.headerViews = new ArrayList<View>();
        this.footerViews = new ArrayList<View>();
        this.delegate = (T) delegate;
    }

    @Override
    public final int getItemViewType(final int n) {
        // With 2 headers and 5 items, position 1 gives -999, position 3 gives the wrapped type of
        // item 1, and position 7 gives -2000.
        if (n < this.headerViews.size()) {
            return n - 1000;
        }
        if (n < this.headerViews.size() + this.delegate.getItemCount()) {
            return this.delegate.getItemViewType(n - this.headerViews.size());
        }
        return n - 2000 - this.headerViews.size() - this.delegate.getItemCount();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        if (n >= this.headerViews.size() && n < this.headerViews.size() + this.delegate.getItemCount()) {
            this.delegate.onBindViewHolder(viewHolder, n - this.headerViews.size());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The wrapped adapter's own view types must stay out of these two ranges, or its holders
        // would be built from header or footer views instead.
        if (n >= -1000 && n < this.headerViews.size() - 1000) {
            final int abs = Math.abs(n - -1000);
            final View view = this.headerViews.get(abs);
            return new HeaderViewHolder(view);
        }
        if (n >= -2000 && n < this.footerViews.size() - 2000) {
            final int abs2 = Math.abs(n - -2000);
            final View view2 = this.footerViews.get(abs2);
            return new FooterViewHolder(view2);
        }
        return this.delegate.onCreateViewHolder(viewGroup, n);
    }

    @Override
    public final int getItemCount() {
        return this.headerViews.size() + this.delegate.getItemCount() + this.footerViews.size();
    }
}
