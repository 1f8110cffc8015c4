/*
 * Wraps a card view that already exists as a view binding; no inflation happens, and the card
 * itself is the root.
 */
package app.support;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardHolder implements ViewBinding {
   public final MaterialCardView cardView;

   public MaterialCardHolder(MaterialCardView cardView) {
      this.cardView = cardView;
   }

   @Override
   public View getRoot() {
      return this.cardView;
   }
}
