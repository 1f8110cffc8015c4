/*
 * Builds a gift-details panel inside a dark pink theme wrapped around the caller's context, and
 * inflates its layout into itself at construction. The back button passes taps on to the
 * onBackClicked callback.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.views

import app.support.GiftDetailsBinding
import app.support.PaymentMethod
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvazo.live.legacy.R

class GiftDetailsAsphaltDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark), attrs, defStyleAttr) {
    /**
     * This is read when the button is tapped, so the host can assign it after construction. While
     * it is null, back taps are ignored.
     */
    var onBackClicked: (() -> Unit)? = null
    var onPayClicked: ((PaymentMethod) -> Unit)? = null

    init {
        // Uses this.context, the themed wrapper, because the bare name here refers to the
        // constructor argument, which has no theme.
        val binding = GiftDetailsBinding.inflate(LayoutInflater.from(this.context), this)
        val padding = this.context.resources.getDimensionPixelSize(R.dimen.gift_details_alt_padding)
        binding.backButton.setOnClickListener { onBackClicked?.invoke() }

        binding.payMoneyButton.setOnClickListener {
            // No action on click.
        }

        binding.payTokenButton.setOnClickListener {
            // No action on click.
        }
    }

    companion object {
        @JvmStatic
        private val placeholderId = 0
    }
}
