/*
 * Routes a top-up click by the view model's loading flag: if idle, the gift order is placed at
 * once; if busy, a confirm card is built in the activity's dialog container. Its buttons run the
 * dismiss and buy-anyway actions, which close the card saved on the fragment, and the navbar
 * insets stay flagged until the card's dismiss listener releases them.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.ErrorViewBinding
import app.support.EventTracker
import android.view.ContextThemeWrapper
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

/**
 * Handles the topup click. When a payment is already in progress, asks the user
 * to confirm before placing another gift order.
 */
internal class TokenTopupClickAction(
    private val fragment: VGTokenBottomSheetFragment,
) : () -> Unit {

    override fun invoke() {
        // A null loading value counts as not in progress, so the order is then placed directly.
        val inProgress = fragment.bottomSheetViewModel.isLoading.value == true
        val buyAnyway: () -> Unit = {
            fragment.placeGiftOrder()
        }
        if (inProgress) {
            val activity = fragment.requireActivity()
            // Without a dialog container no card is shown, yet the navbar insets are still flagged
            // below.
            if (activity is ActivityDialogContainerRetriever) {
                val inflater = EventTracker.wrapContext(
                    ContextThemeWrapper(
                        fragment.requireContext(),
                        R.style.AsphaltAloha_PinkThemeDark,
                    ),
                )
                val binding = ErrorViewBinding.inflate(inflater)
                binding.title.text = fragment.getString(R.string.token_purchase_in_progress_title)
                binding.message.text = fragment.getString(R.string.token_purchase_in_progress_message)
                binding.cancelButton.text = fragment.getString(R.string.btn_cancel)
                binding.buyAnywayButton.text =
                    fragment.getString(R.string.token_purchase_in_progress_buy_anyway_cta)
                binding.cancelButton.setOnClickListener { DismissPaymentDialogAction(fragment)() }
                // Both buttons close the card through fragment.alohaCard, so it must be stored
                // before either can be tapped.
                binding.buyAnywayButton.setOnClickListener { BuyAnywayAction(fragment, buyAnyway)() }
                val card = AlohaCardFactory.getDialogCard(
                    activity.getDialogContainer(false), binding.root,
                )
                // As the token list's card: dismissing it gives the navbar insets back.
                card.setCardEventListener(object : CardEventListener {
                    override fun onCardDismiss(isUserAction: Boolean) {
                        (fragment.activity as? SwipeHostActivity)?.onNavbarInsetsChanged(false)
                    }
                })
                // Kept on the fragment so the dismiss and buy-anyway actions can close this card.
                fragment.alohaCard = card
                card.show()
            }
            (activity as? SwipeHostActivity)?.onNavbarInsetsChanged(true)
        } else {
            fragment.placeGiftOrder()
        }
    }
}
