/*
 * Shows a gift purchase confirmation inside a FrameLayout whose layout is inflated and attached at
 * construction. The caller fills it once per purchase through setGiftPaymentConfirmationData,
 * which writes the title, event name, price text and a timestamp. It wires the action button
 * through setOnButtonClickListener. The price text depends on the purchase option: a money price
 * goes through currency formatting, while a token price goes through a format string resource.
 */
package com.telvazo.live.legacy.features.livestream.paymentconfirm

import app.support.GiftPaymentConfirmAsphaltDialogBinding
import app.support.GiftPaymentConfirmationModel
import app.support.GiftPurchaseOption
import app.support.LocaleHelper
import app.support.NumberFormatter

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telvazo.live.legacy.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

class GiftPaymentConfirmAsphaltDialogView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrSet, defStyle) {

    /**
     * Passing true attaches the inflated views as children of this FrameLayout, so nothing else
     * needs adding them.
     */
    private val binding = GiftPaymentConfirmAsphaltDialogBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setGiftPaymentConfirmationData(
        giftPaymentConfirmationModel: GiftPaymentConfirmationModel,
        command: GiftPurchaseOption
    ) {
        binding.title.text = String.format(
            context.getString(R.string.gift_payment_confirm_title),
            giftPaymentConfirmationModel.gift.title
        )
        // The saved language code builds the Locale for the date, so day and month names follow
        // that setting instead of the device default.
        val latestLangmode = LocaleHelper.getSavedLanguage(context)
        // This is the time at the moment of binding; the text is not refreshed afterwards.
        val date: Date = Date(Calendar.getInstance().timeInMillis)
        val datePattern: String = "EEE, d MMM yyyy - hh:mm a"
        // The android.icu formatter exists only from API 24 (N); older devices use java.text with
        // the same pattern.
        val formattedDate: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat(datePattern, Locale(latestLangmode)).format(date)
        } else {
            java.text.SimpleDateFormat(datePattern, java.util.Locale(latestLangmode)).format(date)
        }
        binding.messageEventName.text = giftPaymentConfirmationModel.eventName
        // The when has no else branch, so any new purchase option type needs its own branch here.
        binding.pricingInfo.text = when (command) {
            is GiftPurchaseOption.PayWithMoney -> {
                // A null price yields null text, leaving the price field empty.
                command.price?.let { NumberFormatter.formatCurrency(it, "Rp ", ',') }
            }
            is GiftPurchaseOption.PayWithTokens -> {
                context.getString(R.string.gift_payment_token_format)
                    .format(command.tokenPrice)
            }
        }
        binding.messageBottom.text = formattedDate
    }

    fun setOnButtonClickListener(onClick: () -> Unit) {
        binding.button.setOnClickListener {
            onClick.invoke()
        }
    }
}
