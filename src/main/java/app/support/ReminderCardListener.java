/*
 * Card event listener for a reminder view. Every callback first runs the interface's default
 * implementation, and only dismissal adds work: it logs and cancels the view's animation job.
 */
package app.support;

import com.obvaria.asphalt.aloha.card.CardEventListener;
import com.telvazo.android.presentation.views.ReminderFTUEView;

public final class ReminderCardListener implements CardEventListener {
  public final ReminderFTUEView reminderView;

  @Override
  public final void onCardDismiss(boolean fromSwipe) {
    // The default handling runs before the job is cancelled, whether or not the dismissal came
    // from a swipe.
    CardEventListener.DefaultImpls.onCardDismiss(this, fromSwipe);
    ReminderFTUEView reminderFTUEView = this.reminderView;
    LogHub.debug("animating stop called");
    kotlinx.coroutines.Job job = reminderFTUEView.animationJob;
    // A null job leaves nothing to cancel.
    if (job == null) {
      return;
    }
    // A null cause makes the coroutine library use its default CancellationException.
    job.cancel((java.util.concurrent.CancellationException) null);
  }

  @Override
  public final void onCardCollapse(boolean fromUser) {
    CardEventListener.DefaultImpls.onCardCollapse(this, fromUser);
  }

  @Override
  public final void onCardDrag(int position, float offset) {
    CardEventListener.DefaultImpls.onCardDrag(this, position, offset);
  }

  @Override
  public final void onCardDragEnd(boolean fromUser) {
    CardEventListener.DefaultImpls.onCardDragEnd(this, fromUser);
  }

  @Override
  public final void onCardExpanded() {
    CardEventListener.DefaultImpls.onCardExpanded(this);
  }

  @Override
  public final void onCardMove(int position, float offset) {
    CardEventListener.DefaultImpls.onCardMove(this, position, offset);
  }

  @Override
  public final void onCardSnapToPoint(float point) {
    CardEventListener.DefaultImpls.onCardSnapToPoint(this, point);
  }

  public ReminderCardListener(ReminderFTUEView reminderView) {
    this.reminderView = reminderView;
  }
}
