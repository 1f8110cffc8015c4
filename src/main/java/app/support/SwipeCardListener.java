/*
 * Reacts to card events for the host screen. On dismiss it logs the flag, runs the optional
 * callback only when the flag is true, and then clears the host's stop-cohosting card. Every other
 * event just forwards to the interface's default implementations.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import com.obvaria.asphalt.aloha.card.CardEventListener;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

public final class SwipeCardListener implements CardEventListener {
    public final Function0<UnitValue> onDismissed;
    public final SwipeHostActivity host;

    public SwipeCardListener(SwipeHostActivity host, Function0 onDismissed) {
        this.onDismissed = onDismissed;
        this.host = host;
    }

    @Override
    public final void onCardDismiss(boolean b) {
        // The default handling runs first, before this class's own dismiss logic.
        CardEventListener.DefaultImpls.onCardDismiss(this, b);
        LogHub.debug("on card dismiss " + b);
        if (b) {
            Function0<UnitValue> swipeResult = this.onDismissed;
            // The callback is nullable, so a dismiss with no callback only logs and clears the
            // card.
            if (swipeResult != null) {
                swipeResult.invoke();
            }
        }
        // Runs for both true and false flags, so the host's card reference is always cleared after
        // any dismiss.
        this.host.setStopCohostingCard(null);
    }

    @Override
    public final void onCardCollapse(boolean b) {
        // Collapse, drag, expand, move and snap all rely solely on the interface defaults.
        CardEventListener.DefaultImpls.onCardCollapse(this, b);
    }

    @Override
    public final void onCardDrag(int n, float f) {
        CardEventListener.DefaultImpls.onCardDrag(this, n, f);
    }

    @Override
    public final void onCardDragEnd(boolean b) {
        CardEventListener.DefaultImpls.onCardDragEnd(this, b);
    }

    @Override
    public final void onCardExpanded() {
        CardEventListener.DefaultImpls.onCardExpanded(this);
    }

    @Override
    public final void onCardMove(int n, float f) {
        CardEventListener.DefaultImpls.onCardMove(this, n, f);
    }

    @Override
    public final void onCardSnapToPoint(float f) {
        CardEventListener.DefaultImpls.onCardSnapToPoint(this, f);
    }
}
