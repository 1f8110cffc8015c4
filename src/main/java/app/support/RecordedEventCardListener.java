/*
 * Forwards every CardEventListener event to the interface's default implementations, passing
 * itself, while keeping a reference to a recorded-event player fragment. Only onCardDismiss
 * touches the fragment, calling getClass on it after the default dismiss handling.
 */
package app.support;

import com.obvaria.asphalt.aloha.card.CardEventListener;
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2;

/**
 * Listen to Card Events
 */
public final class RecordedEventCardListener implements CardEventListener {
	public final RecordedEventPlayerFragment2 fragment;

	public RecordedEventCardListener(RecordedEventPlayerFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardExpanded() {
		CardEventListener.DefaultImpls.onCardExpanded(this);
	}

	@Override
	public void onCardCollapse(boolean dismissedByDrag) {
		CardEventListener.DefaultImpls.onCardCollapse(this, dismissedByDrag);
	}

	@Override
	public void onCardDrag(int position, float state) {
		CardEventListener.DefaultImpls.onCardDrag(this, position, state);
	}

	@Override
	public void onCardSnapToPoint(float offset) {
		CardEventListener.DefaultImpls.onCardSnapToPoint(this, offset);
	}

	@Override
	public void onCardMove(int position, float offset) {
		CardEventListener.DefaultImpls.onCardMove(this, position, offset);
	}

	@Override
	public void onCardDragEnd(boolean force) {
		CardEventListener.DefaultImpls.onCardDragEnd(this, force);
	}

	@Override
	public void onCardDismiss(boolean force) {
		CardEventListener.DefaultImpls.onCardDismiss(this, force);
		// If the fragment field is null, this call throws a NullPointerException, after the
		// default dismiss has already run.
		fragment.getClass();
	}
}
