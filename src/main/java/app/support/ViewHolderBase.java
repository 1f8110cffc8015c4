/*
 * A view holder that passes its view to the base class twice and keeps it as both itemView and
 * anchorView.
 */
package app.support;

import android.view.View;

public final class ViewHolderBase extends BindableViewHolder {
    public View anchorView;
    public View itemView;


    public ViewHolderBase(View view) {
        super(view, view);
        this.itemView = view;
        this.anchorView = view;
    }
}
