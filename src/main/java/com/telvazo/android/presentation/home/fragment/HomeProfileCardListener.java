/*
 * Receives card events for the profile fragment. Each callback passes on to the interface's
 * default implementation. Dismissal also disables the fragment's back-pressed callback after that
 * default handling.
 */
package com.telvazo.android.presentation.home.fragment;

import com.obvaria.asphalt.aloha.card.CardEventListener;

public final class HomeProfileCardListener implements CardEventListener {
    public final HomeProfileFragment2 homeProfileFragment;

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardCollapse(boolean flag) {
        // The card interface's DefaultImpls hold its default bodies, so these forwarding overrides
        // add no behaviour of their own.
        CardEventListener.DefaultImpls.onCardCollapse(this, flag);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardDismiss(boolean flag) {
        CardEventListener.DefaultImpls.onCardDismiss(this, flag);
        // This runs on every dismiss whatever the flag's value, after the default dismiss handling
        // has finished.
        this.homeProfileFragment.getBackPressedCallback().setEnabled(false);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardDrag(int position, float offset) {
        CardEventListener.DefaultImpls.onCardDrag(this, position, offset);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardDragEnd(boolean flag) {
        CardEventListener.DefaultImpls.onCardDragEnd(this, flag);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardExpanded() {
        CardEventListener.DefaultImpls.onCardExpanded(this);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardMove(int position, float offset) {
        CardEventListener.DefaultImpls.onCardMove(this, position, offset);
    }

    @Override // com.obvaria.asphalt.aloha.card.CardEventListener
    public void onCardSnapToPoint(float point) {
        CardEventListener.DefaultImpls.onCardSnapToPoint(this, point);
    }

    public HomeProfileCardListener(HomeProfileFragment2 homeProfileFragment2) {
        this.homeProfileFragment = homeProfileFragment2;
    }
}
