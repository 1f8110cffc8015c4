/*
 * Shows the details of one gift and turns button taps into purchase requests. The host sets
 * giftItem and the two callbacks. Each pay button wraps the gift, the anonymous toggle state and
 * the note text into a GiftPurchaseOption and passes it to onPayClicked. The host calls
 * adjustForKeyboard when the keyboard or orientation changes, which repads the layout and, in
 * landscape, hides sections while typing. Companion helpers test a plan list for payment
 * platforms.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.support.LogHub
import app.support.GiftDetailsBinding
import app.support.GiftPurchaseOption
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemPlansModel

class GiftDetailsAsphaltDialogView(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
    FrameLayout(ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun List<GiftListItemPlansModel>.hasMidtransPlan() : Boolean {
            return any { it.paymentPlatform == "midtrans" }
        }

        @JvmStatic
        fun List<GiftListItemPlansModel>.hasTokenPlan() : Boolean {
            return any { it.paymentPlatform == "token" }
        }
    }

    var onBackClicked : (() -> Unit)? = null
    var onPayClicked : ((GiftPurchaseOption) -> Unit)? = null

    val binding = GiftDetailsBinding.inflate(LayoutInflater.from(this.context), this)

    /**
     * Read once at construction; adjustForKeyboard uses it for the side padding and as the base of
     * the bottom padding.
     */
    private var paddingPx = resources.getDimensionPixelSize(R.dimen.gift_details_alt_padding)

    /**
     * Must be set before a pay tap; while it is null, both pay buttons do nothing.
     */
    var giftItem : GiftListItemModel? = null

    init {
        binding.backButton.setOnClickListener { onBackClicked?.invoke() }
        binding.payMoneyButton.setOnClickListener {
            giftItem?.also {
                onPayClicked?.invoke(GiftPurchaseOption.PayWithMidtrans(
                    it,
                    binding.anonymousToggle.isChecked,
                    binding.noteEditText.text.toString()
                ))
            }
        }
        binding.payTokenButton.setOnClickListener {
            giftItem?.also {
                // Unlike the money option, this one also carries a fixed "Main Menu" value.
                onPayClicked?.invoke(GiftPurchaseOption.PayWithTokens(
                    it,
                    binding.anonymousToggle.isChecked,
                    binding.noteEditText.text.toString(),
                    "Main Menu"
                ))
            }
        }
    }

    fun adjustForKeyboard(orientation: Int, bottomPadding: Int, keyboardHeight: Int, keyboardShown: Boolean) {
        LogHub.debug("listen keyboard $keyboardShown $keyboardHeight")
        // Bottom padding is keyboardHeight plus paddingPx, plus bottomPadding only while the
        // keyboard is hidden. For example, with paddingPx 16 and the keyboard shown at 300 it is
        // 316; with the keyboard hidden, height 0 and bottomPadding 48, it is 64.
        binding.rootLayout.setPadding(paddingPx, 0, paddingPx, keyboardHeight + paddingPx + (if (keyboardShown) 0 else bottomPadding))
        // In landscape the toolbar, description and payment buttons are hidden while the keyboard
        // shows. Portrait keeps them visible, which also brings them back after rotating from
        // landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.toolbarLayout.visibility = if (keyboardShown) View.GONE else View.VISIBLE
            binding.descriptionLayout.visibility = if (keyboardShown) View.GONE else View.VISIBLE
            binding.paymentButtonsLayout.visibility = if (keyboardShown) View.GONE else View.VISIBLE
        } else {
            binding.toolbarLayout.visibility = View.VISIBLE
            binding.descriptionLayout.visibility = View.VISIBLE
            binding.paymentButtonsLayout.visibility = View.VISIBLE
        }
    }
}
