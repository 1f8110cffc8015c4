/*
 * View binding for a card layout: getRoot returns the CardView, and the inner content view is kept
 * beside it for callers to reach.
 */
package app.support;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewHolder implements ViewBinding {
    public final CardView rootView;
    public final View contentView;

    public CardViewHolder(CardView rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
