/*
 * Adapts card events into two Kotlin function callbacks. Drag and move events send the progress
 * listener a span and a height ratio, and dismiss events fire the optional dismiss listener. Every
 * override first runs the interface's default body; collapse, drag end, expand and snap events add
 * nothing beyond that. The card and the dismiss listener may be null, but the progress listener is
 * invoked without a null check.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.obvaria.asphalt.aloha.card.AlohaCard;
import com.obvaria.asphalt.aloha.card.CardEventListener;

public final class AlohaCardListener implements com.obvaria.asphalt.aloha.card.CardEventListener {
    public final AlohaCard card;
    public final Function2<Integer, Float, kotlin.Unit> progressListener;
    public final Function0<kotlin.Unit> dismissListener;

    /**
     * The cast only changes the stored reference's static type; calls pass Integer and Float,
     * which the wildcard bounds already accept.
     */
    public AlohaCardListener(AlohaCard card, Function2<? super Integer, ? super Float, kotlin.Unit> progressListener, Function0<kotlin.Unit> dismissListener) {
        this.card = card;
        this.progressListener = (Function2) progressListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onCardDismiss(boolean fromUser) {
        CardEventListener.DefaultImpls.onCardDismiss(this, fromUser);
        // A null dismiss listener makes dismissal do nothing beyond the default handling.
        Function0<kotlin.Unit> function0 = this.dismissListener;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void onCardDrag(int cardY, float progress) {
        CardEventListener.DefaultImpls.onCardDrag(this, cardY, progress);
        AlohaCard alohaCard = this.card;
        // The span is card height minus top margin, with fallbacks of 1 and 1 when the card is
        // null. The listener gets the span truncated to int and the height divided by that span,
        // while cardY and progress are only logged. Example: height 300, card height 800 and top
        // margin 200 give a span of 600, so the listener receives (600, 0.5).
        float height = alohaCard != null ? alohaCard.getHeight() : 0.0F;
        AlohaCard alohaCard2 = this.card;
        float cardHeight = alohaCard2 != null ? alohaCard2.getCardHeight() : 1.0F;
        AlohaCard alohaCard3 = this.card;
        float topMargin = cardHeight - (alohaCard3 != null ? alohaCard3.getCardTopMargin() : 1.0F);
        LogHub.debug("notify drag event source drag " + cardY + ' ' + progress);
        this.progressListener.invoke((int) topMargin, height / topMargin);
    }

    @Override
    public final void onCardCollapse(boolean fromUser) {
        CardEventListener.DefaultImpls.onCardCollapse(this, fromUser);
    }

    @Override
    public final void onCardDragEnd(boolean isTriggeredFromDrag) {
        CardEventListener.DefaultImpls.onCardDragEnd(this, isTriggeredFromDrag);
    }

    @Override
    public final void onCardExpanded() {
        CardEventListener.DefaultImpls.onCardExpanded(this);
    }

    @Override
    public final void onCardMove(int cardY, float progress) {
        CardEventListener.DefaultImpls.onCardMove(this, cardY, progress);
        // Uses the same computation as onCardDrag, so move and drag events report identical values
        // for the same card state.
        AlohaCard alohaCard = this.card;
        float height = alohaCard != null ? alohaCard.getHeight() : 0.0F;
        AlohaCard alohaCard2 = this.card;
        float cardHeight = alohaCard2 != null ? alohaCard2.getCardHeight() : 1.0F;
        AlohaCard alohaCard3 = this.card;
        float topMargin = cardHeight - (alohaCard3 != null ? alohaCard3.getCardTopMargin() : 1.0F);
        LogHub.debug("notify drag event source move " + cardY + ' ' + progress);
        this.progressListener.invoke((int) topMargin, height / topMargin);
    }

    @Override
    public final void onCardSnapToPoint(float yPosition) {
        CardEventListener.DefaultImpls.onCardSnapToPoint(this, yPosition);
    }
}
