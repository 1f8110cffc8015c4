/*
 * Builds a dialog body as a FrameLayout. It inflates a layout under a fixed dark theme, binds its
 * button, title, description and illustration, and fills them from the constructor; showDialog
 * then wraps the view in an AlohaCard. The card is only created in showDialog, so the button can
 * dismiss it only after that call. A click runs the card's dismissal first and the caller's
 * onClick second, and a listener set through setUserDismissListener runs when the card reports a
 * dismissal.
 */
package com.telvazo.android.common.utils

import android.view.ContextThemeWrapper
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.GeneralDialogBinding
import app.support.ViewUtils
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.android.R

class CustomGeneralDialog @JvmOverloads constructor(
    context: Context?,
    title: String?,
    description: String?,
    illustration: Illustration,
    onClick: (() -> Unit)? = null,
) : FrameLayout(context, null, 0) {
    private var dialogCard: AlohaCard? = null
    private var userDismissListener: (() -> Unit)? = null

    /**
     * Can be set before or after showDialog, because the card's listener reads this field at the
     * moment the dismissal arrives.
     */
    fun setUserDismissListener(listener: (() -> Unit)?) {
        userDismissListener = listener
    }

    /**
     * Declared above the init block, so Kotlin builds the binding before the setters in init read
     * it.
     */
    private val binding: GeneralDialogBinding = createBinding()

    init {
        setTitle(title)
        setDescription(description)
        setIllustration(illustration)
        setClickButton(onClick)
    }

    private fun setClickButton(onClick: (() -> Unit)?) {
        binding.button.setOnClickListener {
            // dialogCard stays null until showDialog runs, so a press before then only invokes
            // onClick.
            dialogCard?.dismiss()
            onClick?.invoke()
        }
    }

    private fun setDescription(text: String?) {
        binding.description.text = text
    }

    private fun setIllustration(illustration: Illustration) {
        binding.illustrationView.illustration = illustration
    }

    private fun setTitle(text: String?) {
        binding.title.text = text
    }

    private fun createBinding(): GeneralDialogBinding {
        val themedContext = ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark)

        val inflater = LayoutInflater.from(themedContext)
        // Inflated with this as the parent for layout params but not attached, then added by hand
        // on the next line.
        val view = inflater.inflate(R.layout.layout_general_dialog, this, false)
        addView(view)

        // Tracks the view looked up last, so the error names the one that is missing
        var missingId = R.id.alert_button
        val button = ViewUtils.findChildViewById(R.id.alert_button, view) as AlohaButton?
        if (button != null) {
            missingId = R.id.alert_description
            val description = ViewUtils.findChildViewById(R.id.alert_description, view) as AlohaTextView?
            if (description != null) {
                missingId = R.id.alert_illust_view
                val illustrationView =
                    ViewUtils.findChildViewById(R.id.alert_illust_view, view) as AlohaIllustrationView?
                if (illustrationView != null) {
                    missingId = R.id.alert_title
                    val title = ViewUtils.findChildViewById(R.id.alert_title, view) as AlohaTextView?
                    if (title != null) {
                        return GeneralDialogBinding(
                            view as ConstraintLayout,
                            button,
                            description,
                            illustrationView,
                            title
                        )
                    }
                }
            }
        }
        // For example, if the button and description are found but the illustration is not,
        // missingId holds alert_illust_view and the exception names that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setButtonText(text: String) {
        binding.button.text = text
    }


    fun showDialog() {
        // Throws ClassCastException unless the context given to the constructor is an Activity;
        // each call builds a new card and replaces dialogCard.
        val activity = context as Activity
        dialogCard = AlohaCardFactory.getDialogCard(activity, this)
        dialogCard?.setCardEventListener(
            object : CardEventListener {
                override fun onCardDismiss(dismissed: Boolean) {
                    super.onCardDismiss(dismissed)
                    userDismissListener?.invoke()
                }
            }
        )
        dialogCard?.show()
    }
}
