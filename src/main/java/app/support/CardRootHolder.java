/*
 * Pairs a CardView with its inner content view and reports the card, not the content, as the
 * binding root.
 */
package app.support;

import android.view.View;

import androidx.cardview.widget.CardView;

public final class CardRootHolder implements BindingRoot {
    public final CardView cardView;
    public final View contentView;

    public CardRootHolder(CardView cardView, View contentView) {
        this.cardView = cardView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        CardView root = this.cardView;
        return root;
    }
}
