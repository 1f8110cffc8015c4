/*
 * View binding whose root is the wrapped CardView itself, exposing no other child views.
 */
package app.support;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewWrapper implements ViewBinding {
	public final CardView cardView;
	
	public CardViewWrapper(CardView cardView){
		this.cardView = cardView;
	}
	
	@Override
	public View getRoot(){
		return cardView;
	}
}
