/*
 * Holds a card view and the image view inside it, with the card returned by getRoot as the
 * binding's root view.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
    public final CardView cardView;

    public final AppCompatImageView imageView;

    @Override
    public View getRoot() {
        return (View) this.cardView;
    }

    public CardViewBinding(CardView cardView, AppCompatImageView imageView) {
        this.cardView = cardView;
        this.imageView = imageView;
    }


}
