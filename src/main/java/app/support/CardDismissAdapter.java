/*
 * A card listener where only dismissal does extra work. Every callback forwards to the interface's
 * DefaultImpls, and onCardDismiss then runs the action supplied at construction.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.obvaria.asphalt.aloha.card.CardEventListener;

public final class CardDismissAdapter implements CardEventListener
{
  public final Function0<UnitValue> dismissAction;

  public CardDismissAdapter(Function0<UnitValue> dismissAction) {
    this.dismissAction = dismissAction;
  }

  public void onCardCollapse(boolean value) {
    CardEventListener.DefaultImpls.onCardCollapse(this, value);
  }

  public void onCardDismiss(boolean value) {
    CardEventListener.DefaultImpls.onCardDismiss(this, value);
    // Runs after the default handling on every dismiss, whatever the flag.
    this.dismissAction.invoke();
  }

  public void onCardDrag(int position, float offset) {
    CardEventListener.DefaultImpls.onCardDrag(this, position, offset);
  }

  public void onCardDragEnd(boolean value) {
    CardEventListener.DefaultImpls.onCardDragEnd(this, value);
  }

  public void onCardExpanded() {
    CardEventListener.DefaultImpls.onCardExpanded(this);
  }

  public void onCardMove(int position, float offset) {
    CardEventListener.DefaultImpls.onCardMove(this, position, offset);
  }

  public void onCardSnapToPoint(float point) {
    CardEventListener.DefaultImpls.onCardSnapToPoint(this, point);
  }
}
